package com.vallerex.immersivedepositscanner.client.journeymap;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.config.ClientConfig;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.model.MapImage;

import net.minecraft.core.BlockPos;

/**
 * Builds a deposit's JourneyMap marker, and the color, group and label that its outline shares.
 */
public final class JourneyMapMarkerFactory {
    private JourneyMapMarkerFactory() {
    }

    public static int color(TrackedDeposit deposit) {
        return JourneyMapSubjectVisuals.color(deposit);
    }

    /**
     * One group per source, so each source can be toggled on the map as a whole.
     */
    public static String groupName(TrackedDeposit deposit) {
        return ImmersiveDepositScanner.MODID + "/" + deposit.key().source().serializedName();
    }

    public static String label(TrackedDeposit deposit) {
        return label(
                deposit,
                JourneyMapSubjectVisuals.getBooleanSetting(ClientConfig.SHOW_RESOURCE_SUBJECT, "showResourceSubject", true),
                JourneyMapSubjectVisuals.getBooleanSetting(ClientConfig.SHOW_REMAINING_PERCENTAGE, "showRemainingPercentage", true),
                JourneyMapSubjectVisuals.getBooleanSetting(ClientConfig.SHOW_AMOUNTS, "showAmounts", false)
        );
    }

    /**
     * The subject, else the deposit id, then the remaining percentage, then remaining/capacity,
     * each part only where its flag is on.
     */
    public static String label(
            TrackedDeposit deposit,
            boolean showResourceSubject,
            boolean showRemainingPercentage,
            boolean showAmounts
    ) {
        StringBuilder label = new StringBuilder(showResourceSubject
                ? JourneyMapSubjectVisuals.subjectLabel(deposit)
                : deposit.key().depositId().toString());
        if (showRemainingPercentage) {
            // A deposit without capacity reads as 0% rather than dividing by zero.
            label.append(' ').append(deposit.capacity() > 0 ? deposit.remaining() * 100 / deposit.capacity() : 0).append('%');
        }
        if (showAmounts) {
            label.append(' ').append(deposit.remaining()).append('/').append(deposit.capacity());
        }
        return label.toString();
    }

    /**
     * A marker at the chunk's centre, or null when no icon resolves for the deposit.
     */
    static MarkerOverlay createMarker(TrackedDeposit deposit) {
        MapImage image = JourneyMapSubjectVisuals.markerImage(deposit);
        if (image == null) {
            return null;
        }

        int y = JourneyMapSubjectVisuals.getIntSetting(ClientConfig.WAYPOINT_Y_FALLBACK, "waypointYFallback", 64);
        BlockPos centre = new BlockPos(deposit.key().chunkX() * 16 + 8, y, deposit.key().chunkZ() * 16 + 8);
        MarkerOverlay marker = new MarkerOverlay(ImmersiveDepositScanner.MODID, deposit.key().dimension(), centre, image);
        marker.setOverlayGroupName(groupName(deposit));
        marker.setTitle(label(deposit));
        return marker;
    }
}
