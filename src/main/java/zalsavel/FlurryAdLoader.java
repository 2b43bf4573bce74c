/*
 * Drives FlurryAdInterstitial ads through the AdQueue lists. Under the max-count cap, createAd
 * starts an agent session, reuses an entry from pollReady or builds a new one, attaches a
 * listener, starts the fetch and records the entry as pending. The listener moves a fetched ad
 * from pending to loaded and runs onRefreshRunnable. On close it calls runNext and moves the ad
 * from loaded back to pending. On error it queues a fresh interstitial as ready. load displays the
 * ad, and destroy ends the session.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

public final class FlurryAdLoader extends AdQueue {

    static final Logger logger = Logger.createLogger().tag("FlurryAdLoader").reset();

    /**
     * @param activity Activity
     * @param maxCount int
     * @param id       String
     */
    public FlurryAdLoader(AppCompatActivity activity, int maxCount, String id) {
        super(activity, maxCount, id);
    }

    @Override
    protected final AppCompatActivity activityFor(AdHolder entry) {
        return null;
    }

    @Override
    protected final void destroy(AdHolder entry) {
        // The interstitial is destroyed only when present, but the agent session started in
        // createAd is ended either way.
        final FlurryAdInterstitial ad = ((FlurryEntry) entry).ad;
        if (ad != null) ad.destroy();
        FlurryAgent.onEndSession(getActivity());
    }

    @Override
    protected final void load(AdHolder entry) {
        // Displays the fetched interstitial; nothing happens when the entry holds none.
        final FlurryAdInterstitial ad = ((FlurryEntry) entry).ad;
        if (ad != null) ad.displayAd();
    }

    @Override
    public final String getAdType() {
        return "flurry";
    }

    @Override
    protected final AdHolder createAd(final Activity activity, final String id) {
        // The cap counts loaded ads: with a max count of 3 and three loaded ads, no fetch starts
        // and null is returned.
        if (getLoadedAds().size() >= getMaxCount()) return null;
        FlurryEntry entry;

        FlurryAgent.onStartSession(activity);
        entry = (FlurryEntry) pollReady();
        if (entry == null) {
            entry = new FlurryEntry(new FlurryAdInterstitial(activity, id));
        }

        final FlurryAdInterstitial ad = entry.ad;
        ad.setListener(new FlurryAdInterstitialListener() {
            @Override
            public final void onFetched(FlurryAdInterstitial ad) {
                logger.debug("loaded");
                // The callback gives the interstitial rather than the entry, so pending is cleared
                // by ad and a new FlurryEntry wraps the ad for the loaded list.
                removeAdsFor(getPendingAds(), ad);
                getLoadedAds().add(new FlurryEntry(ad));
                if (onRefreshRunnable != null) {
                    onRefreshRunnable.run();
                }
            }

            @Override
            public final void onRendered(FlurryAdInterstitial ad) {

            }

            @Override
            public final void onDisplay(FlurryAdInterstitial ad) {

            }

            @Override
            public final void onClose(FlurryAdInterstitial ad) {
                logger.debug("closed");
                // runNext comes before the lists change, and the closed ad then goes back to
                // pending rather than staying in loaded.
                runNext();
                removeAdsFor(getLoadedAds(), ad);
                getPendingAds().add(new FlurryEntry(ad));
            }

            @Override
            public final void onAppExit(FlurryAdInterstitial ad) {

            }

            @Override
            public final void onClicked(FlurryAdInterstitial ad) {

            }

            @Override
            public final void onVideoCompleted(FlurryAdInterstitial ad) {

            }

            @Override
            public final void onError(FlurryAdInterstitial ad, FlurryAdErrorType type, int error) {
                logger.debug("failed: " + error);
                // The failed ad is destroyed, and a fresh interstitial is parked in readyAds in
                // its place so a later request can reuse it.
                ad.destroy();

                FlurryEntry failed = new FlurryEntry(new FlurryAdInterstitial(activity, id));
                if (!readyAds.contains(failed)) {
                    readyAds.add(failed);
                }
                // Pending is cleared of the failed ad only after its replacement has been parked.
                removeAdsFor(getPendingAds(), ad);
            }
        });
        // The fetch starts before the entry is recorded as pending, and the callbacks above find
        // it by ad, not by entry.
        ad.fetchAd();

        getPendingAds().add(entry);
        return entry;
    }
}
