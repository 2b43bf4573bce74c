/*
 * Holds no state besides its PurchaseHelper and adds no logic, so the error and response reach the
 * handler unchanged within the same call.
 */
package zalsavel;

/**
 * Routes inventory results, error and response, to PurchaseHelper.onQueryInventoryFinished.
 */
final class DelegatingCallback implements IabHelper.InventoryListener {
    private final PurchaseHelper handler;

    public DelegatingCallback(PurchaseHelper handler) {
        this.handler = handler;
    }

    @Override public final void onQueryInventoryFinished(ErrorInfo error, Response4 object) {
        handler.onQueryInventoryFinished(error, object);
    }
}
