// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model.PurchaseResponse): the answer to a purchase.
package com.amazon.device.iap.model;

public final class PurchaseResponse {
    private final RequestId requestId;
    private final RequestStatus requestStatus;
    private final UserData userData;
    private final Receipt receipt;

    public PurchaseResponse(RequestId requestId, RequestStatus requestStatus, UserData userData, Receipt receipt) {
        this.requestId = requestId;
        this.requestStatus = requestStatus;
        this.userData = userData;
        this.receipt = receipt;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public UserData getUserData() {
        return userData;
    }

    public enum RequestStatus {
        SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED;

        /** The status of that name; an unknown or missing name counts as FAILED. */
        public static RequestStatus safeValueOf(String name) {
            if (name != null) {
                for (RequestStatus status : values()) {
                    if (status.name().equalsIgnoreCase(name)) {
                        return status;
                    }
                }
            }
            return FAILED;
        }
    }
}
