// Stand-in for Amazon In-App Purchasing (PendingReceiptStore): consumable receipts kept until fulfilled, in
// memory for the run.
package com.amazon.device.iap.internal.store;

import java.util.HashMap;
import java.util.Map;

public final class PendingReceiptStore {
    private static final PendingReceiptStore INSTANCE = new PendingReceiptStore();

    private final Map<String, String> receipts = new HashMap<>();

    private PendingReceiptStore() {
    }

    public static PendingReceiptStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String requestId, String userId, String receiptId, String receiptJson) {
        receipts.put(userId + "/" + receiptId, receiptJson);
    }
}
