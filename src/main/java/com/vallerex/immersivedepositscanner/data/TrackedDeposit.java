package com.vallerex.immersivedepositscanner.data;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * A deposit the client tracks, with the resource it yields when known.
 */
public record TrackedDeposit(DepositKey key, Optional<ResourceLocation> resourceId, long remaining, long capacity) {
    public boolean depleted() {
        return remaining <= 0;
    }
}
