/*
 * Keeps a queue of MobFox interstitials. createAd starts loading one and tracks it as pending,
 * reusing an instance from pollReady when there is one. The SDK listener then moves entries
 * between lists: a successful load moves the ad to loaded and fires onRefreshRunnable, a failure
 * puts it in readyAds for reuse, and closing calls runNext and returns the ad to pending.
 * load(AdHolder) shows an interstitial; destroy does nothing and activityFor returns null.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;

public final class MobfoxInterstitialLoader extends AdQueue {
    public MobfoxInterstitialLoader(AppCompatActivity activity, int maxCount, String placementId) {
        super(activity, maxCount, placementId);
    }

    @Override
    public String getAdType() {
        return "mobfox";
    }

    @Override
    protected AdHolder createAd(Activity resolvedActivity, String placementId) {
        MobFoxInterstitialAd adInstance = null;
        // The cap counts loaded ads, not pending ones. With maxCount 2 and two ads loaded, this
        // returns null, but any number of loads can be in flight while fewer than two are loaded.
        if (getLoadedAds().size() >= getMaxCount()) {
            return null;
        } else {
            adInstance = (MobFoxInterstitialAd) pollReady();
            if (adInstance == null) {
                // A new interstitial is created only when no earlier failed instance is waiting to
                // be reused.
                adInstance = new MobFoxInterstitialAd(new Interstitial(resolvedActivity, placementId));
            }
            final Interstitial interstitial = adInstance.interstitial;

            interstitial.setListener(new InterstitialListener() {
                @Override
                public void onInterstitialLoaded(final Interstitial loaded) {
                    // Entries are found by their interstitial, so the pending wrapper is dropped
                    // even though a new wrapper object is added to the loaded list.
                    removeAdsFor(getPendingAds(), interstitial);
                    getLoadedAds().add(new MobFoxInterstitialAd(interstitial));
                    if (onRefreshRunnable != null) {
                        onRefreshRunnable.run();
                    }
                }

                @Override
                public void onInterstitialFailed(String message) {
                    MobFoxInterstitialAd failedAd = new MobFoxInterstitialAd(interstitial);
                    // Duplicate detection depends on MobFoxInterstitialAd's equals; a fresh
                    // wrapper counts as already queued only if equals compares the wrapped
                    // interstitial.
                    if (!readyAds.contains(failedAd)) {
                        readyAds.add(failedAd);
                    }
                    removeAdsFor(getPendingAds(), interstitial);
                }

                @Override
                public void onInterstitialShown() {
                }

                @Override
                public void onInterstitialClicked() {
                }

                @Override
                public void onInterstitialClosed() {
                    runNext();
                    removeAdsFor(getLoadedAds(), interstitial);
                    // After closing, the same interstitial goes back to pending without any new
                    // load call here.
                    getPendingAds().add(new MobFoxInterstitialAd(interstitial));
                }

                @Override
                public void onInterstitialFinished() {
                }
            });
            interstitial.load();
            getPendingAds().add(adInstance);
        }
        return adInstance;
    }

    @Override
    protected void load(AdHolder holder) {
        final Interstitial interstitial = ((MobFoxInterstitialAd) holder).interstitial;
        if (interstitial != null) {
            interstitial.show();
        }
    }

    @Override
    protected void destroy(AdHolder holder) {
    }

    @Override
    protected AppCompatActivity activityFor(AdHolder holder) {
        return null;
    }
}
