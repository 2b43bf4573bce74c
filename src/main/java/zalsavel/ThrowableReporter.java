package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AppInitializer.onAdvertisingIdError.
 */
final class ThrowableReporter implements Consumer<Throwable> {

    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    public ThrowableReporter() {
    }

    @Override
    public void accept(Throwable throwable) {
        AppInitializer.onAdvertisingIdError(throwable);
    }
}
