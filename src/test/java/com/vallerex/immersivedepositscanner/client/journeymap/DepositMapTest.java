/*
 * Runs one scenario through the real wiring: it writes a config file, constructs the mod, puts
 * deposits before and after the plugin starts, replaces one with a depleted version, and posts
 * logout twice, without and with JourneyMap loaded.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.client.ClientDepositCache;
import com.vallerex.immersivedepositscanner.data.DepositSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import journeymap.JourneyMapStandIn;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.display.Overlay;
import journeymap.api.v2.client.display.PolygonOverlay;

import net.minecraft.core.BlockPos;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

/**
 * Runs the mod as its hosts join it: NeoForge starts it, JourneyMap starts its plugin, the network
 * puts deposits, the player logs out.
 */
class DepositMapTest {
    @Test
    void showsConfiguredDepositsReplacesThemAndForgetsThemOnLogout() throws Exception {
        // The file is written before the mod is constructed so that the registered config reads
        // these values; 7.0 lies outside the fill opacity range on purpose.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "immersive_deposit_scanner-client.toml"), String.join("\n",
                "ieDefaultColor = 0xFF0000", "useResourceSubjectVisuals = false", "showImmersivePetroleum = false",
                "fallbackToGenericIcons = false", "overlayFillOpacity = 7.0"));
        new ImmersiveDepositScanner(BusBuilder.builder().build(), new ModContainer(ImmersiveDepositScanner.MODID));
        ClientDepositCache.put(JourneyMapRulesTest.deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 600));
        JourneyMapStandIn journeyMap = new JourneyMapStandIn();
        new ImmersiveDepositScannerJourneyMapPlugin().initialize(journeyMap);
        ClientDepositCache.put(JourneyMapRulesTest.deposit(DepositSource.IMMERSIVE_PETROLEUM, "minecraft:iron_ore", 600));

        // Already cached before the plugin started; no generic icon, so no marker. Petroleum is hidden.
        PolygonOverlay outline = (PolygonOverlay) journeyMap.shown().get(0);
        assertEquals(1, journeyMap.shown().size());
        // Chunk (3,-2) spans x 48 to 64 and z -32 to -16; y is the default fallback height of 64.
        assertEquals(List.of(new BlockPos(48, 64, -32), new BlockPos(64, 64, -32), new BlockPos(64, 64, -16), new BlockPos(48, 64, -16)),
                List.of(outline.getOuterArea().points()));
        // Subject visuals are off, so the fill takes the configured IE default color.
        assertEquals(0xFF0000, outline.getShapeProperties().getFillColor());
        // Out of range, so the default.
        assertEquals(0.20f, outline.getShapeProperties().getFillOpacity());
        // 600 * 100 / 1000 gives 60 for the percentage.
        assertEquals("minecraft:iron_ore 60%", outline.getTitle());
        assertEquals("", outline.getLabel());

        // This has the same key as the first IE deposit, so it replaces that one. With 0 remaining
        // it is depleted, turns grey and gains the depleted icon even though generic icons are
        // off.
        ClientDepositCache.put(JourneyMapRulesTest.deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 0));
        List<Overlay> shown = journeyMap.shown();
        assertEquals(2, shown.size());
        assertEquals(0x777777, ((PolygonOverlay) shown.get(0)).getShapeProperties().getStrokeColor());
        MarkerOverlay marker = (MarkerOverlay) shown.get(1);
        // Chunk centre: 3 * 16 + 8 = 56 and -2 * 16 + 8 = -24.
        assertEquals(new BlockPos(56, 64, -24), marker.getPoint());
        assertEquals(ImmersiveDepositScanner.id("textures/journeymap/depleted.png"), marker.getIcon().getLocation());

        // Without JourneyMap loaded only the cache empties.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of(), ClientDepositCache.all());
        assertEquals(2, journeyMap.shown().size());
        // Once JourneyMap counts as loaded, a second logout also takes the objects off the map.
        ModList.get().markLoaded("journeymap");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertTrue(journeyMap.shown().isEmpty());
    }
}
