/*
 * RxJava error consumer that casts each value to Throwable and hands it to the interstitial's
 * onFailed.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer6 implements Consumer {
    public ThrowableConsumer6(MrAdsInterstitial adsInterstitial) {
        this.handler = adsInterstitial;
    }

    private final MrAdsInterstitial handler;

    @Override
    public final void accept(Object obj) {
        this.handler.onFailed((Throwable) obj);
    }
}
