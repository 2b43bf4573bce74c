/*
 * Success callback for the ads config sync: it casts the value to Boolean and passes it to
 * onAdsConfigSynced, whose body is empty.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpBooleanConsumer implements Consumer {
    public static final NoOpBooleanConsumer instance = new NoOpBooleanConsumer();

    public NoOpBooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onAdsConfigSynced((Boolean) obj);
    }
}
