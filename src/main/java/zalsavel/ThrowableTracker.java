package zalsavel;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AnalyticsManager.access$5400.
 */
final class ThrowableTracker implements ValueConsumer<Throwable> {

    public static final ThrowableTracker INSTANCE = new ThrowableTracker();

    public ThrowableTracker() {
    }

    @Override
    public void accept(Throwable obj) {
        AnalyticsManager.access$5400(obj);
    }
}
