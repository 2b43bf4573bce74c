package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emitter callback; the argument must be a cbq or the cast throws ClassCastException.
 */
public final class LifecycleEventDestroy implements ObservableOnSubscribe {
    public static final LifecycleEventDestroy INSTANCE = new LifecycleEventDestroy();

    @Override
    public final void subscribe(final ObservableEmitter eventEmitter) {
        ((cbq) eventEmitter).ˎ();
    }
}
