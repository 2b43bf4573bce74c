package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each string goes unchanged to AppInitializer.onAdvertisingId.
 */
final class StringReporter implements Consumer<String> {

    public static final StringReporter INSTANCE = new StringReporter();

    public StringReporter() {
    }

    @Override
    public void accept(String content) {
        AppInitializer.onAdvertisingId(content);
    }
}
