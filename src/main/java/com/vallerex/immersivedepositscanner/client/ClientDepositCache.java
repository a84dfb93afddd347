package com.vallerex.immersivedepositscanner.client;

import com.vallerex.immersivedepositscanner.data.DepositKey;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The deposits the client tracks, one per key. The listener hears of every put.
 */
public final class ClientDepositCache {
    private static final Map<DepositKey, TrackedDeposit> DEPOSITS = new ConcurrentHashMap<>();
    private static volatile Consumer<TrackedDeposit> listener = deposit -> {};

    private ClientDepositCache() {
    }

    /**
     * Replaces any deposit under the same key.
     */
    public static void put(TrackedDeposit deposit) {
        DEPOSITS.put(deposit.key(), deposit);
        listener.accept(deposit);
    }

    public static List<TrackedDeposit> all() {
        return List.copyOf(DEPOSITS.values());
    }

    public static void clear() {
        DEPOSITS.clear();
    }

    public static void setListener(Consumer<TrackedDeposit> newListener) {
        listener = newListener;
    }
}
