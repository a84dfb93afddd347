/*
 * Builds JourneyMap polygon overlays that outline the chunk containing a tracked deposit, and uses
 * client config to decide whether each deposit source is shown. createOverlay takes the stroke
 * color, group name and label from JourneyMapMarkerFactory, derives its own fill color, and reads
 * height, opacities and label visibility from ClientConfig. Every config read goes through a
 * getter that catches IllegalStateException, logs at debug level and returns a fixed fallback, so
 * overlays can still be built when a value cannot be read.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.config.ClientConfig;
import com.vallerex.immersivedepositscanner.data.DepositSource;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import journeymap.api.v2.client.display.PolygonOverlay;
import journeymap.api.v2.client.model.MapPolygon;
import journeymap.api.v2.client.model.ShapeProperties;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class JourneyMapOverlayFactory {
    private JourneyMapOverlayFactory() {}

    public static boolean shouldShow(TrackedDeposit deposit) {
        // If the config cannot be read, both sources fall back to shown. The switch expression has
        // no default branch, so adding a constant to DepositSource requires a new case here before
        // this compiles.
        return switch (deposit.key().source()) {
            case IMMERSIVE_ENGINEERING -> getBooleanSetting(
                    ClientConfig.SHOW_IMMERSIVE_ENGINEERING,
                    "showImmersiveEngineering",
                    true
            );
            case IMMERSIVE_PETROLEUM -> getBooleanSetting(
                    ClientConfig.SHOW_IMMERSIVE_PETROLEUM,
                    "showImmersivePetroleum",
                    true
            );
        };
    }

    public static PolygonOverlay createOverlay(TrackedDeposit deposit) {
        // Multiplying chunk coordinates by 16 gives the chunk's minimum block corner, and the
        // maximum is the next chunk's edge. For example, chunkX -2 gives minX -32 and maxX -16.
        int minX = deposit.key().chunkX() * 16;
        int minZ = deposit.key().chunkZ() * 16;
        int maxX = minX + 16;
        int maxZ = minZ + 16;
        // All four corners share one height, which falls back to 64 when the config cannot be
        // read.
        int y = getIntSetting(ClientConfig.WAYPOINT_Y_FALLBACK, "waypointYFallback", 64);
        MapPolygon polygon = new MapPolygon(
                new BlockPos(minX, y, minZ),
                new BlockPos(maxX, y, minZ),
                new BlockPos(maxX, y, maxZ),
                new BlockPos(minX, y, maxZ)
        );

        // Petroleum outlines are drawn at width 2 and all other sources at width 1.
        ShapeProperties shape = new ShapeProperties()
                .setStrokeColor(JourneyMapMarkerFactory.color(deposit))
                .setFillColor(fillColor(deposit))
                .setStrokeOpacity((float) getDoubleSetting(
                        ClientConfig.OVERLAY_STROKE_OPACITY,
                        "overlayStrokeOpacity",
                        0.85
                ))
                .setFillOpacity((float) getDoubleSetting(
                        ClientConfig.OVERLAY_FILL_OPACITY,
                        "overlayFillOpacity",
                        0.20
                ))
                .setStrokeWidth(deposit.key().source() == DepositSource.IMMERSIVE_PETROLEUM ? 2.0f : 1.0f);

        PolygonOverlay overlay = new PolygonOverlay("immersive_deposit_scanner", deposit.key().dimension(), shape, polygon);
        overlay.setOverlayGroupName(JourneyMapMarkerFactory.groupName(deposit));
        String label = JourneyMapMarkerFactory.label(deposit);
        overlay.setTitle(label);
        // The title always carries the full label, while the on-map label is empty unless overlay
        // labels are enabled.
        overlay.setLabel(overlayMapLabel(label));
        overlay.setDisplayOrder(50);
        return overlay;
    }

    /**
     * Takes the display flags as arguments instead of reading ClientConfig. It returns the empty
     * string when showOverlayLabels is false, and otherwise the marker label built with the other
     * three flags.
     */
    static String overlayMapLabel(
            TrackedDeposit deposit,
            boolean showOverlayLabels,
            boolean showResourceSubject,
            boolean showRemainingPercentage,
            boolean showAmounts
    ) {
        return showOverlayLabels
                ? JourneyMapMarkerFactory.label(deposit, showResourceSubject, showRemainingPercentage, showAmounts)
                : "";
    }

    // Petroleum fills get a shifted tint so they stand apart from their stroke color.
    private static int fillColor(TrackedDeposit deposit) {
        int color = JourneyMapMarkerFactory.color(deposit);
        // XOR flips bits only in the green and blue bytes. For example, 0xFF0000 becomes 0xFF3366.
        return deposit.key().source() == DepositSource.IMMERSIVE_PETROLEUM ? color ^ 0x003366 : color;
    }

    private static String overlayMapLabel(String label) {
        // Map labels default to hidden when this setting cannot be read.
        return getBooleanSetting(
                ClientConfig.SHOW_JOURNEYMAP_OVERLAY_LABELS,
                "showJourneyMapOverlayLabels",
                false
        ) ? label : "";
    }

    private static boolean getBooleanSetting(
            ModConfigSpec.BooleanValue setting,
            String settingName,
            boolean fallback
    ) {
        // Only IllegalStateException is caught here, so any other exception from the read
        // propagates to the caller.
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

    private static int getIntSetting(
            ModConfigSpec.IntValue setting,
            String settingName,
            int fallback
    ) {
        // Same fallback handling as the boolean getter, for integer settings.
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

    private static double getDoubleSetting(
            ModConfigSpec.DoubleValue setting,
            String settingName,
            double fallback
    ) {
        // Same handling for double settings; callers narrow the result to float for opacity.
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
}
