// Stand-in for Amazon In-App Purchasing (PendingRequestStore): the purchase requests still waiting for an
// answer; none is ever sent here (no Appstore), so none is pending.
package com.amazon.device.iap.internal.store;

import java.util.HashSet;
import java.util.Set;

public final class PendingRequestStore {
    private static final PendingRequestStore INSTANCE = new PendingRequestStore();

    private final Set<String> pending = new HashSet<>();

    private PendingRequestStore() {
    }

    public static PendingRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPending(String requestId) {
        return pending.contains(requestId);
    }
}
