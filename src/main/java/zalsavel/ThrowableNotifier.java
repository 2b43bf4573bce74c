package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AppInitializer.handleUndeliverableError.
 */
final class ThrowableNotifier implements Consumer<Throwable> {

    public ThrowableNotifier() {
    }

    public static final ThrowableNotifier INSTANCE = new ThrowableNotifier();

    @Override
    public void accept(Throwable throwable) {
        AppInitializer.handleUndeliverableError(throwable);
    }
}
