package zalsavel;

import android.os.Bundle;

public class RxPresenter<V> extends cib<V> {
    @Override
    public void ˊ(Bundle savedState) {
        // Only NullPointerException from the superclass restore is caught; other exceptions still
        // propagate.
        try {
            super.ˊ(savedState);
        } catch (NullPointerException e) {
            // A failure while restoring the saved state is ignored.
        }
    }

    /**
     * Passes the subscription to ˋ before returning it. subscribe below does not do this.
     */
    public final <T> cbO subscribeWithNext(cbB<T> receiver$0, cfL<? super V, ? super T, ceW> onNext,
            cfL<? super V, ? super Throwable, ceW> onError) {
        cbB composed = cbB.ˋ(ccr.ˋ((cbG) ˊॱ(), "composer is null").ॱ(receiver$0));
        cbZ onNextConsumer = new Function2Consumer(onNext);
        cbO subscribe = composed.ˏ(new cib$5(this, onNextConsumer, null), ccl.ʽ, ccl.ˋ, ccl.ˋ());
        ˋ(subscribe);
        return subscribe;
    }

    public final <T> cbO subscribe(cbB<T> receiver$0, cfL<? super V, ? super T, ceW> onNext,
            cfL<? super V, ? super Throwable, ceW> onError) {
        cbB composed = cbB.ˋ(ccr.ˋ((cbG) ˊॱ(), "composer is null").ॱ(receiver$0));
        cbZ onNextConsumer = new Function2Consumer(onNext);
        // A null onError passes a null error consumer.
        cbZ onErrorConsumer = onError != null ? new Function2Consumer(onError) : null;
        return composed.ˏ(new cib$5(this, onNextConsumer, onErrorConsumer), ccl.ʽ, ccl.ˋ, ccl.ˋ());
    }
}
