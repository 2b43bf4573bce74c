/*
 * Callable that, when called, runs verifyPurchase with the captured request and false, and returns
 * that result as the call value.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class DeferredCallable implements Callable {
  private final InventoryCallback callback;
  private final PurchaseRequest request;

  public DeferredCallable(InventoryCallback callback, PurchaseRequest request) {
    this.callback = callback;
    this.request = request;
  }

  @Override
  public final Object call() {
    // runs against the callback's enclosing PurchaseHelper
    return callback.purchaseHelper.verifyPurchase(request, false);
  }
}
