/*
 * Holds a placement id, a list of banner ads handed out one at a time, and a listener;
 * RequestErrorConsumer calls its onRequestFailed.
 */
package zalsavel;

import java.util.List;

public final class AdRequest2 implements AdHolder {

    protected long createdAt;

    String placementId;
    List<BannerAd> ads;
    AdRequestListener listener;

    public AdRequest2(String placementId) {
        this.placementId = placementId;
        createdAt = System.currentTimeMillis();
    }

    /**
     * Removes and returns the head of the list, so each ad is handed out once; a null or empty
     * list gives null.
     */
    public final BannerAd pollAd() {
        return (ads != null && ads.size() > 0) ? ads.remove(0) : null;
    }

    @Override
    public final Object getAd() {
        return pollAd();
    }

    @Override
    public final boolean isReady() {
        // True only after more than 3,600,000 ms have passed since construction.
        return System.currentTimeMillis() - this.createdAt > (1000 * 60 * 60);
    }

    public interface AdRequestListener {
        void onRequestLoaded(AdRequest2 request);
        void onRequestFailed(AdRequest2 request);
    }

}
