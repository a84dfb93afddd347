/*
 * Declares every client setting on one builder and builds the spec that NeoForge loads; the map
 * code reads the typed values.
 */
package com.vallerex.immersivedepositscanner.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The client config, config/immersive_deposit_scanner-client.toml: flat keys, each default equal to
 * the fallback its readers use before the file is loaded.
 */
public final class ClientConfig {
    /**
     * Static fields initialize in textual order, so each define runs before SPEC is built below; a
     * setting declared after SPEC would be missing from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHOW_IMMERSIVE_ENGINEERING = BUILDER.define("showImmersiveEngineering", true);
    public static final ModConfigSpec.BooleanValue SHOW_IMMERSIVE_PETROLEUM = BUILDER.define("showImmersivePetroleum", true);
    public static final ModConfigSpec.BooleanValue SHOW_JOURNEYMAP_OVERLAY_LABELS = BUILDER.define("showJourneyMapOverlayLabels", false);
    public static final ModConfigSpec.BooleanValue SHOW_RESOURCE_SUBJECT = BUILDER.define("showResourceSubject", true);
    public static final ModConfigSpec.BooleanValue SHOW_REMAINING_PERCENTAGE = BUILDER.define("showRemainingPercentage", true);
    public static final ModConfigSpec.BooleanValue SHOW_AMOUNTS = BUILDER.define("showAmounts", false);
    /**
     * Height given to markers, limited to -64 through 320; the tests also find it on outline
     * corners.
     */
    public static final ModConfigSpec.IntValue WAYPOINT_Y_FALLBACK = BUILDER.defineInRange("waypointYFallback", 64, -64, 320);
    /**
     * Opacities are limited to 0 through 1; the tests expect an out-of-range file value such as
     * 7.0 to read back as the default.
     */
    public static final ModConfigSpec.DoubleValue OVERLAY_STROKE_OPACITY = BUILDER.defineInRange("overlayStrokeOpacity", 0.85, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue OVERLAY_FILL_OPACITY = BUILDER.defineInRange("overlayFillOpacity", 0.20, 0.0, 1.0);
    /**
     * Colors are 24-bit RGB with no alpha byte, from 0 to 0xFFFFFF.
     */
    public static final ModConfigSpec.IntValue IE_DEFAULT_COLOR = BUILDER.defineInRange("ieDefaultColor", 0x2ED3D3, 0, 0xFFFFFF);
    public static final ModConfigSpec.IntValue IP_DEFAULT_COLOR = BUILDER.defineInRange("ipDefaultColor", 0xF6A83A, 0, 0xFFFFFF);
    public static final ModConfigSpec.BooleanValue USE_RESOURCE_SUBJECT_VISUALS = BUILDER.define("useResourceSubjectVisuals", true);
    public static final ModConfigSpec.BooleanValue USE_RESOURCE_SUBJECT_ICONS = BUILDER.define("useResourceSubjectIcons", true);
    public static final ModConfigSpec.BooleanValue USE_NATIVE_IMAGE_SUBJECT_ICONS = BUILDER.define("useNativeImageSubjectIcons", false);
    public static final ModConfigSpec.BooleanValue FALLBACK_TO_GENERIC_ICONS = BUILDER.define("fallbackToGenericIcons", true);
    public static final ModConfigSpec.BooleanValue USE_EXTERNAL_SUBJECT_TEXTURE_REFERENCES = BUILDER.define("useExternalSubjectTextureReferences", false);
    /**
     * Each entry must be a string; the tests read them as subject=texture pairs such as
     * minecraft:iron_ore=pack:textures/iron.png.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXTERNAL_SUBJECT_TEXTURE_MAPPINGS = BUILDER.defineList(
            "externalSubjectTextureMappings",
            List.of(),
            entry -> entry instanceof String
    );

    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {
    }
}
