// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.logging.CommandContext): one request to
// the Appstore, its command data and the listener that hears the answer.
package com.amazon.device.iap.internal.logging;

import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.RequestId;

import java.util.Map;

public class CommandContext {
    private final RequestId requestId;
    private final Map<String, ?> commandData;
    private final ResponseListener responseListener;

    public CommandContext(RequestId requestId, Map<String, ?> commandData, ResponseListener responseListener) {
        this.requestId = requestId;
        this.commandData = commandData;
        this.responseListener = responseListener;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public Map<String, ?> getCommandData() {
        return commandData;
    }

    public ResponseListener getResponseListener() {
        return responseListener;
    }

    public interface ResponseListener {
        void onPurchaseResponse(PurchaseResponse response);

        void onUnexpectedResponse();
    }
}
