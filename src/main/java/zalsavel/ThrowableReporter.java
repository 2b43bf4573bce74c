package zalsavel;

/**
 * Shared stateless consumer. Each throwable goes unchanged to AnalyticsManager.access$6000.
 */
final class ThrowableReporter implements ValueConsumer<Throwable> {

    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    public ThrowableReporter() {
    }

    @Override
    public void accept(Throwable throwable) {
        AnalyticsManager.access$6000(throwable);
    }
}
