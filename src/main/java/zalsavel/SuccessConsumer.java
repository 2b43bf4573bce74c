/*
 * RxJava success consumer for PayPal verification: the emitted value is ignored, and the owning
 * helper's purchase callback, if set, receives onPurchaseSuccess.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {

    private final PaypalPurchaseHelper owner;

    public SuccessConsumer(PaypalPurchaseHelper owner) {
        this.owner = owner;
    }

    public final void onVerified() {
        if (owner.purchaseCallback != null) {
            owner.purchaseCallback.onPurchaseSuccess();
        }
    }

    @Override
    public final void accept(Object obj) {
        onVerified();
    }
}
