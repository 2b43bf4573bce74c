// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.response.PurchaseCommand): base of the
// purchase response handlers (the two in src/main/java): the request's context and data, and a plain answer.
package com.amazon.device.iap.internal.response;

import com.amazon.device.iap.internal.logging.CommandContext;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.venezia.command.SuccessResult;

import java.util.Map;

public abstract class PurchaseCommand {
    private final CommandContext context;
    private final String version;

    protected PurchaseCommand(CommandContext context, String version) {
        this.context = context;
        this.version = version;
    }

    protected final CommandContext getCommandContext() {
        return context;
    }

    protected final Map<?, ?> getCommandData() {
        return context.getCommandData();
    }

    /** Answers the request with the status and no receipt. */
    protected final void sendResponse(String userId, String marketplace, String requestId,
                                      PurchaseResponse.RequestStatus status) {
        PurchaseResponse response = new PurchaseResponseBuilder()
                .setRequestId(context.getRequestId())
                .setRequestStatus(status)
                .setUserData(new UserDataBuilder().setUserId(userId).setMarketplace(marketplace).build())
                .build();
        context.getResponseListener().onPurchaseResponse(response);
    }

    public abstract boolean handleSuccess(SuccessResult result) throws Exception;
}
