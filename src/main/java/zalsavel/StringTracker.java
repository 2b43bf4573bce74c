package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each key goes unchanged to AppInitializer.onCodePushKey.
 */
final class StringTracker implements Consumer<String> {

    public static final StringTracker INSTANCE = new StringTracker();

    public StringTracker() {
    }

    @Override
    public void accept(String key) {
        AppInitializer.onCodePushKey(key);
    }
}
