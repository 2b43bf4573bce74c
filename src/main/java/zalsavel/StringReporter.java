package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each string goes unchanged to AnalyticsManager.access$5900.
 */
final class StringReporter implements Consumer<String> {

    public static final StringReporter INSTANCE = new StringReporter();

    public StringReporter() {
    }

    @Override
    public void accept(String content) {
        AnalyticsManager.access$5900(content);
    }
}
