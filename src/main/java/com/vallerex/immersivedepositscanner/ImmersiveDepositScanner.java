/*
 * Client-only mod entry point: NeoForge constructs it once, and the constructor registers the
 * client config spec and an object whose handlers react to the player logging out.
 */
package com.vallerex.immersivedepositscanner;

import com.vallerex.immersivedepositscanner.client.ClientLifecycleEvents;
import com.vallerex.immersivedepositscanner.config.ClientConfig;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's start: NeoForge constructs it on the client, where it loads the client config and
 * listens for logout.
 */
@Mod(value = ImmersiveDepositScanner.MODID, dist = Dist.CLIENT)
public final class ImmersiveDepositScanner {
    /**
     * Namespace for id() and the start of the client config file name,
     * immersive_deposit_scanner-client.toml.
     */
    public static final String MODID = "immersive_deposit_scanner";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public ImmersiveDepositScanner(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        NeoForge.EVENT_BUS.register(new ClientLifecycleEvents());
    }

    /**
     * For example, id("vein") gives immersive_deposit_scanner:vein.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
