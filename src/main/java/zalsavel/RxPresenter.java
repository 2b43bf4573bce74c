package zalsavel;

import android.os.Bundle;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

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
    public final <T> Disposable subscribeWithNext(Observable<T> receiver$0, cfL<? super V, ? super T, ceW> onNext,
            cfL<? super V, ? super Throwable, ceW> onError) {
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) ˊॱ(), "composer is null").apply(receiver$0));
        cbZ onNextConsumer = new Function2Consumer(onNext);
        Disposable subscribe = composed.subscribe(new cib$5(this, onNextConsumer, null), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ˋ(subscribe);
        return subscribe;
    }

    public final <T> Disposable subscribe(Observable<T> receiver$0, cfL<? super V, ? super T, ceW> onNext,
            cfL<? super V, ? super Throwable, ceW> onError) {
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) ˊॱ(), "composer is null").apply(receiver$0));
        cbZ onNextConsumer = new Function2Consumer(onNext);
        // A null onError passes a null error consumer.
        cbZ onErrorConsumer = onError != null ? new Function2Consumer(onError) : null;
        return composed.subscribe(new cib$5(this, onNextConsumer, onErrorConsumer), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
