// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model.RequestId): names one SDK request.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    private final String id = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return id;
    }
}
