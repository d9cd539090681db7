/*
 * Holds one LiveBusQueryInfo in a static field shared by all callers; getCurrentBus returns null
 * until setCurrentBus stores a value.
 */
package com.welvitor.jct.config;

import com.welvitor.jct.bus.model.LiveBusQueryInfo;

public class BusStore {
    private static LiveBusQueryInfo currentBus = null;

    public static LiveBusQueryInfo getCurrentBus() {
        return currentBus;
    }

    public static void setCurrentBus(LiveBusQueryInfo currentBus) {
        BusStore.currentBus = null;
        BusStore.currentBus = currentBus;
    }
}
