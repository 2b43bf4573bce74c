/*
 * Turns the success result of a 1.0 purchase command into a PurchaseResponse for the context's
 * response listener. handleSuccess takes the request id from the command's own data, and the user
 * id, marketplace and receipt JSON from the result data. It acts only when PendingRequestStore
 * reports that id as pending, and otherwise calls onUnexpectedResponse. A receipt is parsed only
 * when orderStatus is SUCCESSFUL, and consumable receipts are also written to PendingReceiptStore
 * through savePendingReceipt. An empty receipt or a parse failure sends FAILED through
 * sendResponse and returns false.
 */
package com.amazon.device.iap.internal.response;

import com.amazon.device.iap.internal.logging.CommandContext;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.internal.store.PendingReceiptStore;
import com.amazon.device.iap.internal.store.PendingRequestStore;
import com.amazon.device.iap.internal.util.Log2;
import com.amazon.device.iap.internal.util.ReceiptParser;
import com.amazon.device.iap.internal.util.StringUtils2;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseResponse.RequestStatus;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.venezia.command.SuccessResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles a version 1.0 purchase response.
 */
public final class PurchaseResponseHandlerV1 extends PurchaseCommand {

    private static final String logTag = PurchaseResponseHandlerV1.class.getSimpleName();

    public PurchaseResponseHandlerV1(final CommandContext context) {
        super(context, "1.0");
    }

    /**
     * Saves a pending receipt.
     *
     * @param requestId   the request id
     * @param userId      the user id
     * @param receiptJSON a JSON-formatted receipt.
     */
    private void savePendingReceipt(final String requestId, final String userId,
            final String receiptJSON) {
        // Any error, including malformed JSON or a missing orderStatus key, is caught and logged,
        // so a failed save never stops the purchase response from being delivered.
        try {
            // Without all three values there is nothing to save, so it returns quietly.
            if ((requestId == null) || (userId == null) || (receiptJSON == null)) {
                return;
            }
            final JSONObject receiptJsonObject = new JSONObject(receiptJSON);
            final RequestStatus requestStatus = RequestStatus.safeValueOf(receiptJsonObject
                    .getString("orderStatus"));
            // Only successful orders are saved, and the receipt is parsed again here only to get
            // its receipt id for the save.
            if (requestStatus == RequestStatus.SUCCESSFUL) {
                final Receipt receipt = ReceiptParser.parse(receiptJsonObject, userId, requestId);
                PendingReceiptStore.getInstance().save(requestId, userId, receipt.getReceiptId(),
                        receiptJSON);
            }
        } catch (Throwable t) {
            Log2.error(logTag, "Error in savePendingReceipt: " + t);
        }
    }

    @Override
    public final boolean handleSuccess(final SuccessResult result) throws Exception {
        final Map<?, ?> data = result.getData();
        Log2.debug(logTag, "data: " + data);
        final Map<?, ?> commandData = getCommandData();
        // This id is read from the command's own data rather than from the reply's data.
        final String requestId = (String) commandData.get("requestId");
        final String userId = (String) data.get("userId");
        final String marketplace = (String) data.get("marketplace");
        final String receiptJson = (String) data.get("receipt");

        if ((requestId != null)
                && PendingRequestStore.getInstance().isPending(requestId)) {

            // An empty receipt cannot be parsed, so the listener is sent FAILED and the method
            // returns false.
            if (StringUtils2.isEmpty(receiptJson)) {
                sendResponse(userId, marketplace, requestId, RequestStatus.FAILED);
                return false;
            }

            final JSONObject receiptJsonObject = new JSONObject(receiptJson);
            // getString throws if orderStatus is absent; that exception is not caught here and
            // leaves handleSuccess, which declares Exception.
            final RequestStatus requestStatus = RequestStatus.safeValueOf(receiptJsonObject
                    .getString("orderStatus"));

            // This stays null for any status other than SUCCESSFUL, so such a response carries no
            // receipt.
            Receipt receipt = null;

            if (requestStatus == RequestStatus.SUCCESSFUL) {
                try {
                    receipt = ReceiptParser.parse(receiptJsonObject, userId, requestId);
                } catch (Throwable throwable) {
                    sendResponse(userId, marketplace, requestId, RequestStatus.FAILED);
                    return false;
                }

                // receipt is non-null here, because either parse returned a value or the catch
                // block already returned.
                if (ProductType.CONSUMABLE == receipt.getProductType()) {
                    savePendingReceipt(requestId, userId, receiptJson);
                }
            }

            final CommandContext commandContext = getCommandContext();
            final UserData userData = new UserDataBuilder().setUserId(userId)
                    .setMarketplace(marketplace).build();
            // The response uses the context's request id, not the one read from the command data.
            final PurchaseResponse response = new PurchaseResponseBuilder()
                    .setRequestId(commandContext.getRequestId()).setRequestStatus(requestStatus)
                    .setUserData(userData).setReceipt(receipt).build();

            commandContext.getResponseListener().onPurchaseResponse(response);
        } else {
            // The request id is missing or not pending.
            getCommandContext().getResponseListener().onUnexpectedResponse();
        }

        // Both the delivered response and the unexpected-response branch return true.
        return true;
    }
}
