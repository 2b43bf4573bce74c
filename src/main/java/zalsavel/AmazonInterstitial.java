/*
 * Runs an AdQueue of Amazon interstitials. createAd reuses or builds an ad, attaches a listener,
 * starts the load and records the entry as pending. The listener then moves the ad between lists:
 * to the loaded list on success, followed by onRefreshRunnable; into readyAds on failure; and back
 * to pending after a dismissal, once runNext has fired. load shows an ad only when the SDK reports
 * it ready.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

public final class AmazonInterstitial extends AdQueue {
    static final Logger log = Logger.createLogger().tag("AmazonInterstitialAd").reset();

    @Override
    public String getAdType() {
        return ("amazon");
    }

    @Override
    protected AppCompatActivity activityFor(AdHolder holder) {
        return null;
    }

    @Override
    protected void destroy(AdHolder holder) {
        // do nothing
    }

    @Override
    protected void load(AdHolder holder) {
        InterstitialAd ad = ((AmazonEntry) holder).ad;
        // isReady here is the SDK's own check, not CachedEntry's one-hour age test; a null or
        // unready ad is skipped without any callback.
        if (ad == null || ad.isReady() == false) return;
        log.debug("displayAd");

        ad.showAd();
    }

    @Override
    protected AdHolder createAd(Activity activity, String placementId) {
        // Returns null without requesting once the loaded list already holds getMaxCount ads.
        if (this.getLoadedAds().size() >= this.getMaxCount()) {
            return null;
        }
        // An entry from pollReady keeps its existing InterstitialAd; a new one is built for the
        // activity only when pollReady returns null.
        AmazonEntry entry = (AmazonEntry) this.pollReady();
        if (entry == null) {
            entry = new AmazonEntry(new InterstitialAd(activity));
        }
        log.warn("onRequestAd");
        InterstitialAd ad = entry.ad;
        // The listener is attached before loadAd so this request's callbacks reach this queue;
        // each callback wraps the SDK ad in a fresh entry with a new creation time.
        ad.setListener(new DefaultAdListener() {
            @Override
            public void onAdLoaded(Ad iAd, AdProperties adProperties) {
                log.debug("onAdLoaded");
                InterstitialAd ad = (InterstitialAd) iAd;
                removeAdsFor(getPendingAds(), ad);
                getLoadedAds().add(new AmazonEntry(ad));
                if (onRefreshRunnable != null) {
                    onRefreshRunnable.run();
                }
            }

            @Override
            public void onAdFailedToLoad(Ad iAd, AdError error) {
                log.debug("onAdFailedToLoad: " + error.getMessage());
                InterstitialAd ad = (InterstitialAd) iAd;
                AmazonEntry entry = new AmazonEntry(ad);
                // After a failed load the ad is removed from pending and parked in readyAds rather
                // than dropped.
                if (!readyAds.contains(entry)) {
                    readyAds.add(entry);
                }
                removeAdsFor(getPendingAds(), ad);
            }

            @Override
            public void onAdDismissed(Ad iAd) {
                log.debug("onAdDismissed");
                InterstitialAd ad = (InterstitialAd) iAd;
                runNext();
                removeAdsFor(getLoadedAds(), ad);
                getPendingAds().add(new AmazonEntry(ad));
            }
        });
        ad.loadAd();
        getPendingAds().add(entry);
        return entry;
    }

    public AmazonInterstitial(AppCompatActivity activity, int requestSize, String placementId) {
        super(activity, requestSize, placementId);
    }
}
