// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.util.ReceiptParser): a receipt is only
// taken once its signature checks out against the Amazon Appstore's certificate, which is not on this machine,
// so every receipt is refused and no purchase passes.
package com.amazon.device.iap.internal.util;

import com.amazon.device.iap.model.Receipt;

import org.json.JSONObject;

public final class ReceiptParser {
    private ReceiptParser() {
    }

    public static Receipt parse(JSONObject receiptJson, String userId, String requestId) {
        throw new SecurityException("Receipt signature can't be verified without the Amazon Appstore");
    }
}
