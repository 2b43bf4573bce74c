package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each error goes unchanged to AppInitializer.logFirebaseError.
 */
final class ThrowableRecorder implements Consumer<Throwable> {

    public static final ThrowableRecorder INSTANCE = new ThrowableRecorder();

    public ThrowableRecorder() {
    }

    @Override
    public void accept(Throwable error) {
        AppInitializer.logFirebaseError(error);
    }
}
