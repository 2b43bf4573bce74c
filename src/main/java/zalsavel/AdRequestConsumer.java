/*
 * Receives the banner list that a request's observable emits and stores it on the AdRequest2. It
 * then tells the request's listener that the request failed when the list is null or empty, or
 * that it loaded otherwise.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class AdRequestConsumer implements Consumer {

    private final AdRequest2 request;

    @Override
    public final void accept(final Object bannerAds) {
        request.ads = (List<BannerAd>) bannerAds;
        if (request.listener != null) {
            boolean res = ((request.ads == null) || request.ads.isEmpty());
            if (res) {
                request.listener.onRequestFailed(request);
            } else {
                request.listener.onRequestLoaded(request);
            }
        }
    }

    public AdRequestConsumer(AdRequest2 request) {
        this.request = request;
    }
}
