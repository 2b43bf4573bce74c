package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AnalyticsManager.access$5200.
 */
final class ThrowableNotifier implements Consumer<Throwable> {

    public ThrowableNotifier() {
    }

    public static final ThrowableNotifier INSTANCE = new ThrowableNotifier();

    @Override
    public void accept(Throwable throwable) {
        AnalyticsManager.access$5200(throwable);
    }
}
