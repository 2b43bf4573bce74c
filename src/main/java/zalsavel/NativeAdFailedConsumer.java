package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import io.reactivex.functions.Consumer;

/**
 * Forwards a load error to the static onAdsError hook, passing the handler this consumer was
 * built with.
 */
public final class NativeAdFailedConsumer implements Consumer<Throwable> {
    private final NativeAdHandler.MRAdsNativeAd handler;

    public NativeAdFailedConsumer(NativeAdHandler.MRAdsNativeAd handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Throwable throwable) {
        NativeAdHandler.MRAdsNativeAd.onAdsError(handler, throwable);
    }
}
