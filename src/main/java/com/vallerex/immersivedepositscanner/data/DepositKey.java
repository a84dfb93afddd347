package com.vallerex.immersivedepositscanner.data;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Identifies one deposit: where it lies and which deposit it is.
 */
public record DepositKey(
        DepositSource source,
        ResourceKey<Level> dimension,
        int chunkX,
        int chunkZ,
        ResourceLocation depositId
) {
}
