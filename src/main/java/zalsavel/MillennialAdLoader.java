/*
 * Drives InterstitialAd instances through the AdQueue lists, with this loader as their listener
 * and each ad wrapped in a MillennialInterstitialAd entry; isEnabled reports it disabled. Under
 * the max-count cap, createAd reuses a ready entry or creates an ad, starts its load and records
 * the entry as pending. Load results move the ad from pending to loaded or to the ready queue. A
 * close or a failed show takes the ad out of loaded and queues it as ready again, with runNext
 * after a close.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;

public final class MillennialAdLoader extends AdQueue implements InterstitialAd.InterstitialListener {

    /**
     * @param activity Activity
     * @param maxCount int
     * @param id       String
     */
    public MillennialAdLoader(AppCompatActivity activity, int maxCount, String id) {
        super(activity, maxCount, id);
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    public final AppCompatActivity activityFor(AdHolder entry) {
        return null;
    }

    @Override
    public final void destroy(AdHolder entry) {
    }

    @Override
    public final void load(AdHolder entry) {
        final MillennialInterstitialAd ad = (MillennialInterstitialAd) entry;
        // An MMException thrown while showing is logged and not rethrown, so callers see no error.
        try {
            final InterstitialAd interstitialAd = ad.ad;
            if (interstitialAd != null) interstitialAd.show(getActivity());
        } catch (MMException e) {
            Logs.error(e, "show MM ad");
        }
    }

    @Override
    public final void onLoaded(InterstitialAd ad) {
        // The callback gives the raw InterstitialAd, so pending is cleared by ad and a new wrapper
        // goes into loaded.
        removeAdsFor(getPendingAds(), ad);
        getLoadedAds().add(new MillennialInterstitialAd(ad));
        runRefresh();
    }

    @Override
    public final void onLoadFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus eStat) {
        addReady(new MillennialInterstitialAd(ad));
        removeAdsFor(getPendingAds(), ad);
        Logs.error(eStat.getDescription());
    }

    @Override
    public final void onShown(InterstitialAd ad) {

    }

    @Override
    public final void onShowFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus eStat) {
        addReady(new MillennialInterstitialAd(ad));
        removeAdsFor(getLoadedAds(), ad);
    }

    @Override
    public final void onClosed(InterstitialAd ad) {
        removeAdsFor(getLoadedAds(), ad);
        // A closed ad goes back to the ready queue instead of to pending, and runNext then runs.
        addReady(new MillennialInterstitialAd(ad));
        runNext();
    }

    @Override
    public final void onClicked(InterstitialAd ad) {

    }

    @Override
    public final void onAdLeftApplication(InterstitialAd ad) {

    }

    @Override
    public final void onExpired(InterstitialAd ad) {

    }

    private MillennialInterstitialAd requestMillennialAd(final Activity activity, final String id) {
        // With a max count of 1 and one loaded entry, null is returned without touching the ready
        // queue.
        if (getLoadedAds().size() >= getMaxCount()) {
            return null;
        }
        MillennialInterstitialAd entry;
        // If createInstance or load throws MMException, null is returned; the entry is added to
        // pending only after load returns.
        try {
            entry = (MillennialInterstitialAd) pollReady();
            if (entry == null) {
                entry = new MillennialInterstitialAd(InterstitialAd.createInstance(id));
            }

            final InterstitialAd ad = entry.ad;
            ad.setListener(this);
            ad.load(activity, null);
            getPendingAds().add(entry);
        } catch (MMException e) {
            entry = null;
            Logs.error(e, "request MM interstitial ads");
        }

        return entry;
    }

    @Override
    public final String getAdType() {
        return "mmedia";
    }

    @Override
    public final AdHolder createAd(Activity activity, String id) {
        return requestMillennialAd(activity, id);
    }
}
