package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AppInitializer.onCodePushError.
 */
final class ThrowableTracker implements Consumer<Throwable> {

    public static final ThrowableTracker INSTANCE = new ThrowableTracker();

    public ThrowableTracker() {
    }

    @Override
    public void accept(Throwable obj) {
        AppInitializer.onCodePushError(obj);
    }
}
