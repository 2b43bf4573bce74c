package zalsavel;

/**
 * Routes inventory results, error and response, to PurchaseHelper.handleInventoryResult.
 */
final class DelegatingCallback implements ResultHelper.ResultCallback {
    private final PurchaseHelper handler;

    public DelegatingCallback(PurchaseHelper handler) {
        this.handler = handler;
    }

    @Override public final void onResult(ErrorInfo error, Response4 object) {
        handler.handleInventoryResult(error, object);
    }
}
