/*
 * Mirrors the deposit cache onto JourneyMap. initialize stores the API, becomes the cache's
 * listener and shows what is already cached. Every later put goes through show, which first takes
 * down that key's old objects, then puts up an outline and, when an icon resolves, a marker.
 * clearAll takes everything down.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import com.vallerex.immersivedepositscanner.client.ClientDepositCache;
import com.vallerex.immersivedepositscanner.data.DepositKey;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.display.Overlay;

/**
 * Shows each cached deposit on JourneyMap as a chunk outline and a marker, and remembers what it
 * showed per deposit so a newer put, or logout, can take it off again.
 */
public final class JourneyMapDepositManager {
    private static final Map<DepositKey, List<Overlay>> SHOWN = new ConcurrentHashMap<>();
    private static volatile IClientAPI api;

    private JourneyMapDepositManager() {
    }

    /**
     * The API is stored before the listener is set because show uses it. A deposit shown twice
     * here does no harm, since show replaces rather than duplicates.
     */
    public static void initialize(IClientAPI clientApi) {
        api = clientApi;
        ClientDepositCache.setListener(JourneyMapDepositManager::show);
        ClientDepositCache.all().forEach(JourneyMapDepositManager::show);
    }

    static synchronized void show(TrackedDeposit deposit) {
        // Removing first means a replaced deposit leaves nothing stale, even when its new version
        // is hidden and the method returns below.
        remove(SHOWN.remove(deposit.key()));
        if (!JourneyMapOverlayFactory.shouldShow(deposit)) {
            return;
        }

        List<Overlay> overlays = new ArrayList<>();
        overlays.add(JourneyMapOverlayFactory.createOverlay(deposit));
        MarkerOverlay marker = JourneyMapMarkerFactory.createMarker(deposit);
        if (marker != null) {
            overlays.add(marker);
        }
        overlays.forEach(api::show);
        SHOWN.put(deposit.key(), overlays);
    }

    public static synchronized void clearAll() {
        SHOWN.values().forEach(JourneyMapDepositManager::remove);
        SHOWN.clear();
    }

    private static void remove(List<Overlay> overlays) {
        if (overlays != null) {
            overlays.forEach(api::remove);
        }
    }
}
