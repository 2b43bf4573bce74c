/*
 * Moves MoPub interstitials through AdQueue's lists. createAd reuses a ready entry or makes a new
 * one, starts its load and adds it to the pending list. A successful load passes the pending list
 * to removeAdsFor, adds a new wrapper to the loaded list and calls runRefresh. A failure or a
 * dismissal puts a new wrapper for the same interstitial back through addReady. load() shows the
 * ad and destroy() releases it.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class MoPubInterstitialProvider extends AdQueue implements MoPubInterstitial.InterstitialAdListener {

    @Override
    public final AppCompatActivity activityFor(AdHolder holder) {
        // Any holder that is not a MoPubInterstitialAd makes this cast throw ClassCastException;
        // the same holds in destroy and load.
        MoPubInterstitial interstitial = ((MoPubInterstitialAd) holder).interstitial;
        return interstitial != null ? (AppCompatActivity) interstitial.getActivity() : null;
    }

    @Override
    public final void destroy(AdHolder adHolder) {
        MoPubInterstitial interstitial = ((MoPubInterstitialAd) adHolder).interstitial;
        if (interstitial != null) {
            interstitial.destroy();
        }

    }

    @Override
    public final void load(AdHolder adHolder) {
        // Calls show() on the wrapped interstitial; a null interstitial is skipped.
        MoPubInterstitial interstitial = ((MoPubInterstitialAd) adHolder).interstitial;
        if (interstitial != null) {
            interstitial.show();
        }
    }

    public MoPubInterstitialProvider(AppCompatActivity activity, int adkey, String appKey) {
        super(activity, adkey, appKey);
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial interstitial) {
        this.removeAdsFor(this.getPendingAds(), interstitial);
        this.getLoadedAds().add(new MoPubInterstitialAd(interstitial));
        this.runRefresh();
    }

    @Override
    public final void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Re-queues the same interstitial in a new wrapper, so a later createAd can reload it
        // through pollReady.
        this.addReady(new MoPubInterstitialAd(interstitial));
        this.removeAdsFor(this.getPendingAds(), interstitial);

    }

    @Override
    public final void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public final void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // runNext is called before the dismissed ad leaves the loaded list and is re-queued.
        this.runNext();
        this.removeAdsFor(this.getLoadedAds(), interstitial);
        this.addReady(new MoPubInterstitialAd(interstitial));
    }

    @Override
    public final String getAdType() {
        return "mopub";
    }

    @Override
    public final AdHolder createAd(Activity activity, String adUnitId) {
        MoPubInterstitialAd ad;
        // Returns null without loading once the loaded list is at the cap; e.g. with a max of 2
        // and two ads loaded, nothing is created.
        if (this.getLoadedAds().size() >= this.getMaxCount()) {
            return null;
        }

        ad = (MoPubInterstitialAd) this.pollReady();

        if (ad == null) {
            ad = new MoPubInterstitialAd(new MoPubInterstitial(activity, adUnitId));
        }

        MoPubInterstitial interstitial = ad.interstitial;
        // The listener is set before load() so that this provider receives the load and failure
        // callbacks.
        interstitial.setInterstitialAdListener(this);
        interstitial.load();
        this.getPendingAds().add(ad);
        return ad;
    }

}
