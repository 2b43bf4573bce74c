/*
 * When passed to Observable.create, it gives an Observable that emits no items and completes as
 * soon as it is subscribed.
 */
package zalsavel;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emitter callback; completes the emitter it is given.
 */
public final class LifecycleEventDestroy implements ObservableOnSubscribe {
    public static final LifecycleEventDestroy INSTANCE = new LifecycleEventDestroy();

    @Override
    public final void subscribe(final ObservableEmitter eventEmitter) {
        ((Emitter) eventEmitter).onComplete();
    }
}
