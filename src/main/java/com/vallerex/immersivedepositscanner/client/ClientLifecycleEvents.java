package com.vallerex.immersivedepositscanner.client;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

public final class ClientLifecycleEvents {
    /**
     * Clears cached deposits on logout so data never carries into the next world or server.
     */
    @SubscribeEvent
    public void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientDepositCache.clear();
    }
}
