/*
 * Chooses the icon and color JourneyMap uses for a tracked deposit, reading client config flags
 * and falling back to built-in values when config cannot be read. Icons follow a chain: the
 * depleted icon, then an external texture from JourneyMapExternalTextureResolver when enabled,
 * then a per-source generic icon unless that fallback is off, otherwise null. Colors are gray for
 * depleted deposits, otherwise either configured per-source colors or a color hashed from source
 * and subject. Overloads taking explicit flags and colors read no config.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.config.ClientConfig;
import com.vallerex.immersivedepositscanner.data.DepositSource;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.util.Optional;
import java.util.function.Function;

import journeymap.api.v2.client.model.MapImage;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

final class JourneyMapSubjectVisuals {
    /**
     * Gray used for every depleted deposit, checked before both source and subject colors.
     */
    private static final int DEPLETED_COLOR = 0x777777;

    private static final ResourceLocation DEPLETED_ICON = ImmersiveDepositScanner.id(
            "textures/journeymap/depleted.png"
    );
    private static final ResourceLocation IE_MINERAL_ICON = ImmersiveDepositScanner.id(
            "textures/journeymap/ie_mineral.png"
    );
    private static final ResourceLocation IP_RESERVOIR_ICON = ImmersiveDepositScanner.id(
            "textures/journeymap/ip_reservoir.png"
    );

    private JourneyMapSubjectVisuals() {
    }

    /**
     * The resource id when present, else the deposit key's id; this value keys the external
     * texture mappings and the subject colors.
     */
    static ResourceLocation subjectId(TrackedDeposit deposit) {
        return deposit.resourceId().orElse(deposit.key().depositId());
    }

    static String subjectLabel(TrackedDeposit deposit) {
        return subjectId(deposit).toString();
    }

    /**
     * Returns null when icon(deposit) gives none, which happens when no external texture applies
     * and the generic fallback setting is off; otherwise a 16x16 image with centered anchors.
     */
    static MapImage markerImage(TrackedDeposit deposit) {
        ResourceLocation icon = icon(deposit);
        if (icon == null) {
            return null;
        }

        return markerImage(
                deposit,
                getBooleanSetting(
                        ClientConfig.USE_NATIVE_IMAGE_SUBJECT_ICONS,
                        "useNativeImageSubjectIcons",
                        false
                )
        );
    }

    static MapImage markerImage(TrackedDeposit deposit, boolean useNativeImageSubjectIcons) {
        return new MapImage(icon(deposit), 16, 16).centerAnchors();
    }

    /**
     * Reads fallbackToGenericIcons, defaulting to true when the config is unreadable.
     */
    static ResourceLocation icon(TrackedDeposit deposit) {
        return icon(
                deposit,
                getBooleanSetting(
                        ClientConfig.FALLBACK_TO_GENERIC_ICONS,
                        "fallbackToGenericIcons",
                        true
                )
        );
    }

    static ResourceLocation icon(TrackedDeposit deposit, boolean useGenericIconFallback) {
        return icon(
                deposit,
                useExternalSubjectTextureReferences(),
                useGenericIconFallback,
                JourneyMapExternalTextureResolver::resolve
        );
    }

    static ResourceLocation icon(
            TrackedDeposit deposit,
            boolean useExternalSubjectTextureReferences,
            boolean useGenericIconFallback,
            Function<TrackedDeposit, Optional<ResourceLocation>> externalTextureResolver
    ) {
        // Depletion wins over every other rule, including configured external textures.
        if (deposit.depleted()) {
            return DEPLETED_ICON;
        }

        // A null resolver or an empty result drops through to the generic icon step.
        if (useExternalSubjectTextureReferences && externalTextureResolver != null) {
            Optional<ResourceLocation> externalIcon = externalTextureResolver.apply(deposit);
            if (externalIcon.isPresent()) {
                return externalIcon.get();
            }
        }

        // With fallback off and no external texture the caller gets null, and markerImage(deposit)
        // then produces no image.
        if (!useGenericIconFallback) {
            return null;
        }

        return genericIcon(deposit.key().source());
    }

    static int color(TrackedDeposit deposit) {
        return color(deposit, useResourceSubjectVisuals());
    }

    /**
     * When subject colors apply the default colors are unused, so zeros are passed and the color
     * settings are not read.
     */
    static int color(TrackedDeposit deposit, boolean useResourceSubjectIcons) {
        if (useResourceSubjectIcons) {
            return color(deposit, true, 0, 0);
        }

        return color(
                deposit,
                false,
                getIntSetting(ClientConfig.IE_DEFAULT_COLOR, "ieDefaultColor", 0x2ED3D3),
                getIntSetting(ClientConfig.IP_DEFAULT_COLOR, "ipDefaultColor", 0xF6A83A)
        );
    }

    static int color(
            TrackedDeposit deposit,
            boolean useResourceSubjectIcons,
            int ieDefaultColor,
            int ipDefaultColor
    ) {
        if (deposit.depleted()) {
            return DEPLETED_COLOR;
        }

        if (!useResourceSubjectIcons) {
            return sourceColor(deposit.key().source(), ieDefaultColor, ipDefaultColor);
        }

        return subjectColor(deposit);
    }

    static int sourceColor(DepositSource source) {
        return sourceColor(
                source,
                getIntSetting(ClientConfig.IE_DEFAULT_COLOR, "ieDefaultColor", 0x2ED3D3),
                getIntSetting(ClientConfig.IP_DEFAULT_COLOR, "ipDefaultColor", 0xF6A83A)
        );
    }

    static int sourceColor(DepositSource source, int ieDefaultColor, int ipDefaultColor) {
        // Any source other than IMMERSIVE_ENGINEERING takes the IP color.
        return source == DepositSource.IMMERSIVE_ENGINEERING ? ieDefaultColor : ipDefaultColor;
    }

    /**
     * Hashes "source|subject", so a given subject keeps the same color within a source but may
     * differ under another source. Each channel is 96 plus seven bits of the mixed hash, giving 96
     * to 223: a mixed value whose low byte is 0xFF gives red 96 + 127 = 223, keeping markers away
     * from black and from full intensity.
     */
    static int subjectColor(TrackedDeposit deposit) {
        String value = deposit.key().source().serializedName() + "|" + subjectId(deposit);
        int mixed = smear(value.hashCode());
        int red = 96 + (mixed & 0x7F);
        int green = 96 + ((mixed >>> 8) & 0x7F);
        int blue = 96 + ((mixed >>> 16) & 0x7F);
        return (red << 16) | (green << 8) | blue;
    }

    private static ResourceLocation genericIcon(DepositSource source) {
        return source == DepositSource.IMMERSIVE_ENGINEERING
                ? IE_MINERAL_ICON
                : IP_RESERVOIR_ICON;
    }

    /**
     * Subject colors need both useResourceSubjectVisuals and useResourceSubjectIcons; each
     * defaults to true when unreadable.
     */
    private static boolean useResourceSubjectVisuals() {
        return getBooleanSetting(
                ClientConfig.USE_RESOURCE_SUBJECT_VISUALS,
                "useResourceSubjectVisuals",
                true
        )
                && getBooleanSetting(
                        ClientConfig.USE_RESOURCE_SUBJECT_ICONS,
                        "useResourceSubjectIcons",
                        true
                );
    }

    /**
     * Returns false, with a debug log, when reading the setting throws IllegalStateException, so
     * no external texture lookup happens then.
     */
    private static boolean useExternalSubjectTextureReferences() {
        try {
            return ClientConfig.USE_EXTERNAL_SUBJECT_TEXTURE_REFERENCES.get();
        } catch (IllegalStateException exception) {
            ImmersiveDepositScanner.LOGGER.debug(
                    "Unable to read client config {}; using fallback {}",
                    "useExternalSubjectTextureReferences",
                    false,
                    exception
            );
            return false;
        }
    }

    /**
     * Shared config reader: an IllegalStateException from get() is logged at debug level and
     * replaced by the given fallback, so visuals still resolve when config is unavailable.
     */
    static boolean getBooleanSetting(
            ModConfigSpec.BooleanValue setting,
            String settingName,
            boolean fallback
    ) {
        try {
            return setting.get();
        } catch (IllegalStateException exception) {
            ImmersiveDepositScanner.LOGGER.debug(
                    "Unable to read client config {}; using fallback {}",
                    settingName,
                    fallback,
                    exception
            );
            return fallback;
        }
    }

    static int getIntSetting(
            ModConfigSpec.IntValue setting,
            String settingName,
            int fallback
    ) {
        try {
            return setting.get();
        } catch (IllegalStateException exception) {
            ImmersiveDepositScanner.LOGGER.debug(
                    "Unable to read client config {}; using fallback {}",
                    settingName,
                    fallback,
                    exception
            );
            return fallback;
        }
    }

    /**
     * Integer bit mixer: xor-shifts and odd multiplications, wrapping on int overflow, spread each
     * input bit across the result, so strings whose hash codes differ slightly still get unrelated
     * channels.
     */
    private static int smear(int value) {
        int mixed = value;
        mixed ^= mixed >>> 16;
        mixed *= 0x7FEB352D;
        mixed ^= mixed >>> 15;
        mixed *= 0x846CA68B;
        mixed ^= mixed >>> 16;
        return mixed;
    }
}
