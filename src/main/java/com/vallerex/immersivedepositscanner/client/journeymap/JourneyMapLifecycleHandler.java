/*
 * Exposes one public entry point that clears JourneyMap deposit objects via
 * JourneyMapDepositManager.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

public final class JourneyMapLifecycleHandler {
    private JourneyMapLifecycleHandler() {
    }

    public static void clearRuntimeObjects() {
        JourneyMapDepositManager.clearAll();
    }
}
