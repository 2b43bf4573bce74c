package zalsavel;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {

    private final PaypalPurchaseHelper owner;

    public SuccessConsumer(PaypalPurchaseHelper owner) {
        this.owner = owner;
    }

    public final void onVerified() {
        if (owner.resultListener != null) {
            owner.resultListener.onSuccess();
        }
    }

    @Override
    public final void accept(Object obj) {
        onVerified();
    }
}
