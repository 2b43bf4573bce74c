/*
 * RxJava consumer that casts each result to Boolean and passes it, with the captured request and a
 * 0 argument, to handlePurchaseResult.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ResultConsumer2 implements Consumer {
  private final InventoryCallback callback;
  private final PurchaseRequest request;

  public ResultConsumer2(InventoryCallback callback, PurchaseRequest request) {
    this.callback = callback;
    this.request = request;
  }

  @Override
  public final void accept(Object result) {
    // runs against the callback's enclosing PurchaseHelper
    callback.purchaseHelper.handlePurchaseResult((Boolean) result, request, 0);
  }
}
