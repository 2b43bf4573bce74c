/*
 * Extends the nucleus5 RxPresenter with two subscribe helpers that take Kotlin Function2 callbacks
 * for items and errors. Both helpers run the observable through the deliverFirst transformer and
 * wrap the callbacks as BiConsumers. split combines the wrapped callbacks into the consumer that
 * subscribe receives. The helpers differ only in that subscribeWithNext passes the Disposable to
 * add.
 */
package zalsavel;

import android.os.Bundle;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RxPresenter<V> extends nucleus5.presenter.RxPresenter<V> {
    @Override
    protected void onCreate(Bundle savedState) {
        try {
            super.onCreate(savedState);
        } catch (NullPointerException e) {
            // A failure while restoring the saved state is ignored.
        }
    }

    /**
     * Passes the subscription to add before returning it. subscribe below does not do this.
     */
    public final <T> Disposable subscribeWithNext(Observable<T> receiver$0, Function2<? super V, ? super T, Unit> onNext,
            Function2<? super V, ? super Throwable, Unit> onError) {
        // requireNonNull throws NullPointerException with the message "composer is null" if
        // deliverFirst returns null; Observable.wrap adapts the transformed source back to an
        // Observable.
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) deliverFirst(), "composer is null").apply(receiver$0));
        BiConsumer onNextConsumer = new Function2Consumer(onNext);
        // A null onError reaches split as null; errors reaching the outer observer go to
        // Functions.ON_ERROR_MISSING.
        Disposable subscribe = composed.subscribe(split(onNextConsumer, onError != null ? new Function2Consumer(onError) : null), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        add(subscribe);
        return subscribe;
    }

    public final <T> Disposable subscribe(Observable<T> receiver$0, Function2<? super V, ? super T, Unit> onNext,
            Function2<? super V, ? super Throwable, Unit> onError) {
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) deliverFirst(), "composer is null").apply(receiver$0));
        BiConsumer onNextConsumer = new Function2Consumer(onNext);
        BiConsumer onErrorConsumer = onError != null ? new Function2Consumer(onError) : null;
        // The presenter does not track this Disposable, so the caller must dispose it.
        return composed.subscribe(split(onNextConsumer, onErrorConsumer), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
