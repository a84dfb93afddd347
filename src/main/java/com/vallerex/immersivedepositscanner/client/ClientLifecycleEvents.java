package com.vallerex.immersivedepositscanner.client;

import com.vallerex.immersivedepositscanner.client.journeymap.JourneyMapLifecycleHandler;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

public final class ClientLifecycleEvents {
    /**
     * Clears cached deposits, and what JourneyMap shows of them where it is loaded, on logout so
     * data never carries into the next world or server.
     */
    @SubscribeEvent
    public void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientDepositCache.clear();
        if (ModList.get().isLoaded("journeymap")) {
            JourneyMapLifecycleHandler.clearRuntimeObjects();
        }
    }
}
