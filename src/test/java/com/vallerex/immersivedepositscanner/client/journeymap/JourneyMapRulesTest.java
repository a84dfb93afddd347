/*
 * Checks each display rule on its own, without the config: icon choice, color choice, external
 * texture lookup and label building, each fed explicit flags, defaults and lookups.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.data.DepositKey;
import com.vallerex.immersivedepositscanner.data.DepositSource;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class JourneyMapRulesTest {
    private static final ResourceLocation TEXTURE = ResourceLocation.tryParse("pack:textures/iron.png");

    /**
     * Every deposit sits in the overworld at chunk (3,-2), with id immersive_deposit_scanner:vein
     * and capacity 1000; a null resource gives an empty resourceId.
     */
    static TrackedDeposit deposit(DepositSource source, String resource, long remaining) {
        return new TrackedDeposit(
                new DepositKey(source, new ResourceKey<>(ResourceLocation.tryParse("minecraft:overworld")), 3, -2, ImmersiveDepositScanner.id("vein")),
                Optional.ofNullable(resource).map(ResourceLocation::tryParse),
                remaining,
                1000
        );
    }

    @Test
    void iconPrecedenceIsDepletedThenExternalThenGeneric() {
        TrackedDeposit iron = deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 600);
        TrackedDeposit oil = deposit(DepositSource.IMMERSIVE_PETROLEUM, null, 600);
        // Depleted wins even with both flags on and a texture available.
        assertEquals(ImmersiveDepositScanner.id("textures/journeymap/depleted.png"), JourneyMapSubjectVisuals.icon(
                deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 0), true, true, deposit -> Optional.of(TEXTURE)));
        // The first flag turns external lookup on and the second turns on generic fallback; with
        // the lookup on, its texture is used.
        assertEquals(TEXTURE, JourneyMapSubjectVisuals.icon(iron, true, false, deposit -> Optional.of(TEXTURE)));
        assertEquals(ImmersiveDepositScanner.id("textures/journeymap/ie_mineral.png"),
                JourneyMapSubjectVisuals.icon(iron, false, true, deposit -> Optional.of(TEXTURE)));
        assertEquals(ImmersiveDepositScanner.id("textures/journeymap/ip_reservoir.png"),
                JourneyMapSubjectVisuals.icon(oil, true, true, deposit -> Optional.empty()));
        // With no texture found and fallback off, there is no icon at all.
        assertNull(JourneyMapSubjectVisuals.icon(oil, true, false, deposit -> Optional.empty()));
    }

    @Test
    void colorIsGreyWhenDepletedElseBySourceOrStablyBySubject() {
        TrackedDeposit iron = deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 600);
        // The arguments are the deposit, the subject-color flag and the IE and IP defaults; a
        // depleted deposit is grey whatever the flag.
        assertEquals(0x777777, JourneyMapSubjectVisuals.color(deposit(DepositSource.IMMERSIVE_PETROLEUM, null, 0), true, 1, 2));
        assertEquals(1, JourneyMapSubjectVisuals.color(iron, false, 1, 2));
        assertEquals(2, JourneyMapSubjectVisuals.color(deposit(DepositSource.IMMERSIVE_PETROLEUM, null, 600), false, 1, 2));

        // The subject color depends on the resource only: the same ore at another remaining amount
        // matches, another ore differs, and every RGB channel stays within 96 to 223.
        int subject = JourneyMapSubjectVisuals.color(iron, true, 1, 2);
        assertEquals(subject, JourneyMapSubjectVisuals.color(deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 5), true, 1, 2));
        assertNotEquals(subject, JourneyMapSubjectVisuals.color(deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:gold_ore", 600), true, 1, 2));
        for (int shift = 0; shift < 24; shift += 8) {
            int channel = (subject >> shift) & 0xFF;
            assertTrue(channel >= 96 && channel <= 223, "channel " + channel);
        }
    }

    @Test
    void firstExistingTextureMappedToTheSubjectWins() {
        TrackedDeposit iron = deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 600);
        // Skipped in turn are an entry with no '=', one with two '=', a namespace that is not a
        // valid resource location, another subject, a texture the check reports absent and one
        // whose check throws. The padded entry then matches after trimming, its bare iron_ore
        // taking the minecraft namespace, and it wins over the later one.
        List<String> mappings = List.of(
                "malformed", "a=b=c", "Bad:x=pack:b",
                "minecraft:gold_ore=pack:gold",
                "minecraft:iron_ore=pack:missing",
                "minecraft:iron_ore=pack:throws",
                " iron_ore = pack:textures/iron.png ",
                "minecraft:iron_ore=pack:later"
        );
        // A throwing existence check counts as a miss instead of ending the lookup.
        assertEquals(Optional.of(TEXTURE), JourneyMapExternalTextureResolver.resolve(iron, mappings, texture -> {
            if (texture.getPath().equals("throws")) {
                throw new IllegalStateException("broken pack");
            }
            return !texture.getPath().equals("missing");
        }));
        // None of the first four entries names iron_ore with a usable texture, so the result is
        // empty.
        assertEquals(Optional.empty(), JourneyMapExternalTextureResolver.resolve(iron, mappings.subList(0, 4), texture -> true));
    }

    @Test
    void labelJoinsTheSubjectOrDepositIdThePercentageAndTheAmounts() {
        TrackedDeposit iron = deposit(DepositSource.IMMERSIVE_ENGINEERING, "minecraft:iron_ore", 600);
        // The percentage is 600 * 100 / 1000 = 60, followed by remaining/capacity.
        assertEquals("minecraft:iron_ore 60% 600/1000", JourneyMapMarkerFactory.label(iron, true, true, true));
        assertEquals("immersive_deposit_scanner:vein", JourneyMapMarkerFactory.label(iron, false, false, false));
        // With no resource, the subject label falls back to the deposit id.
        assertEquals("immersive_deposit_scanner:vein 600/1000",
                JourneyMapMarkerFactory.label(deposit(DepositSource.IMMERSIVE_PETROLEUM, null, 600), true, false, true));
    }
}
