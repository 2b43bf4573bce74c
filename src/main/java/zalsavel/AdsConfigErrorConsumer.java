/*
 * RxJava error callback for the ads config sync: it casts the error to Throwable and passes it to
 * AppConfigManager, which logs it.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AdsConfigErrorConsumer implements Consumer {
    public static final AdsConfigErrorConsumer instance = new AdsConfigErrorConsumer();

    public AdsConfigErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onAdsConfigSyncFailed((Throwable) obj);
    }
}
