package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AnalyticsManager.access$5400.
 */
final class ThrowableTracker implements Consumer<Throwable> {

    public static final ThrowableTracker INSTANCE = new ThrowableTracker();

    public ThrowableTracker() {
    }

    @Override
    public void accept(Throwable obj) {
        AnalyticsManager.access$5400(obj);
    }
}
