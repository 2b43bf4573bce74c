package zalsavel;

/**
 * Shared error handler for the ads config sync; the error is only logged.
 */
final class AdsConfigErrorConsumer implements Consumer2 {
    public static final AdsConfigErrorConsumer instance = new AdsConfigErrorConsumer();

    public AdsConfigErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onAdsConfigSyncFailed((Throwable) obj);
    }
}
