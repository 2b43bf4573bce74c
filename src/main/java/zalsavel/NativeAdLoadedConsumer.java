/*
 * An RxJava consumer that forwards each loaded list of ad slots to the static onAdsLoaded hook,
 * together with the handler it was built with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class NativeAdLoadedConsumer implements Consumer<List<AdSlot>> {
    private final NativeAdHandler.MRAdsNativeAd handler;

    public NativeAdLoadedConsumer(NativeAdHandler.MRAdsNativeAd handler) {
        this.handler = handler;
    }

    @Override
    public void accept(List<AdSlot> adSlots) {
        NativeAdHandler.MRAdsNativeAd.onAdsLoaded(handler, adSlots);
    }
}
