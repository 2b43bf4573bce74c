/*
 * RxJava error consumer for PayPal receipt verification: whatever error arrives is ignored, and
 * the owning helper's purchase callback, if set, receives onPurchaseResult(false).
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer10 implements Consumer {

    private final PaypalPurchaseHelper owner;

    public ErrorConsumer10(PaypalPurchaseHelper owner) {
        this.owner = owner;
    }

    public final void onVerifyFailed() {
        if (owner.purchaseCallback != null)
            owner.purchaseCallback.onPurchaseResult(false);
    }

    @Override
    public final void accept(Object obj) {
        onVerifyFailed();
    }
}
