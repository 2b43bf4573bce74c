package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each key goes unchanged to AnalyticsManager.access$5300.
 */
final class StringTracker implements Consumer<String> {

    public static final StringTracker INSTANCE = new StringTracker();

    public StringTracker() {
    }

    @Override
    public void accept(String key) {
        AnalyticsManager.access$5300(key);
    }
}
