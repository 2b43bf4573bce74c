/*
 * Turns the success result of a 2.0 purchase command into a PurchaseResponse and hands it to the
 * context's response listener. handleSuccess reads the request id from the command data, and the
 * user id, marketplace and receipt JSON from the result data. It makes no pending-request check
 * and stores no receipts. A Receipt is parsed only for a SUCCESSFUL orderStatus. An empty receipt
 * or a parse failure sends FAILED and returns false.
 */
package com.amazon.device.iap.internal.response;

import com.amazon.device.iap.internal.logging.CommandContext;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.internal.util.Log2;
import com.amazon.device.iap.internal.util.ReceiptParser;
import com.amazon.device.iap.internal.util.StringUtils2;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseResponse.RequestStatus;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.venezia.command.SuccessResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles a version 2.0 purchase response.
 */
public final class PurchaseResponseHandlerV2 extends PurchaseCommand {

    private static final String logTag = PurchaseResponseHandlerV2.class.getSimpleName();

    public PurchaseResponseHandlerV2(final CommandContext context) {
        super(context, "2.0");
    }

    @Override
    public final boolean handleSuccess(final SuccessResult result) throws Exception {

        final Map<?, ?> data = result.getData();
        Log2.debug(logTag, "data: " + data);
        final Map<?, ?> commandData = getCommandData();
        final String requestId = (String) commandData.get("requestId");
        final String userId = (String) data.get("userId");
        final String marketplace = (String) data.get("marketplace");
        final String receiptJson = (String) data.get("receipt");

        // An empty receipt cannot be parsed, so the listener is sent FAILED right away.
        if (StringUtils2.isEmpty(receiptJson)) {
            sendResponse(userId, marketplace, requestId, RequestStatus.FAILED);
            return false;
        }

        final JSONObject receiptJsonObject = new JSONObject(receiptJson);
        // A missing orderStatus key makes getString throw, and that exception leaves this method
        // uncaught.
        final RequestStatus requestStatus = RequestStatus.safeValueOf(receiptJsonObject
                .getString("orderStatus"));

        // This stays null unless the order succeeded, so responses that are not successful carry
        // no receipt.
        Receipt receipt = null;

        if (requestStatus == RequestStatus.SUCCESSFUL) {
            try {
                receipt = ReceiptParser.parse(receiptJsonObject, userId, requestId);
            } catch (Throwable throwable) {
                sendResponse(userId, marketplace, requestId, RequestStatus.FAILED);
                return false;
            }
        }

        final CommandContext commandContext = getCommandContext();
        final UserData userData = new UserDataBuilder().setUserId(userId)
                .setMarketplace(marketplace).build();
        // The request id set here comes from the command context, not from the command data read
        // above.
        final PurchaseResponse response = new PurchaseResponseBuilder()
                .setRequestId(commandContext.getRequestId()).setRequestStatus(requestStatus)
                .setUserData(userData).setReceipt(receipt).build();

        commandContext.getResponseListener().onPurchaseResponse(response);

        // True is returned only once a response has been passed to the listener.
        return true;
    }
}
