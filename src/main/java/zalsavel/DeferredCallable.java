package zalsavel;

import java.util.concurrent.Callable;

final class DeferredCallable implements Callable {
  private final PurchaseHelper.InventoryCallback callback;
  private final PurchaseRequest request;

  public DeferredCallable(PurchaseHelper.InventoryCallback callback, PurchaseRequest request) {
    this.callback = callback;
    this.request = request;
  }

  @Override
  public final Object call() {
    // runs against the callback's enclosing PurchaseHelper
    return PurchaseHelper.checkPurchase(callback.helper, request, false);
  }
}
