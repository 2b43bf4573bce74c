/*
 * Manages a queue of Facebook interstitials and serves as the listener for the ads it creates.
 * createAd reuses an entry from pollReady or builds one, starts the load and records the entry as
 * pending. onAdLoaded moves the ad to the loaded list and calls runRefresh. onError moves it from
 * pending into the ready pool through addReady. A dismissal calls runNext and then returns the ad
 * from the loaded list to pending.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitial extends AdQueue implements InterstitialAdListener {
    private static final Logger log = Logger.createLogger().tag("FacebookInterstitialAd").reset();

    @Override
    public String getAdType() {
        return ("facebook");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // do nothing
    }

    @Override
    public void onInterstitialDismissed(Ad factory) {
        this.runNext();
        InterstitialAd ad = (InterstitialAd) factory;
        this.removeAdsFor(this.getLoadedAds(), ad);
        this.getPendingAds().add(new FacebookEntry(ad));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        log.debug("FacebookInterstitialAd onError");
        // The failed ad leaves the pending list before addReady receives a new entry for it.
        this.removeAdsFor(this.getPendingAds(), (InterstitialAd) ad);
        this.addReady(new FacebookEntry((InterstitialAd) ad));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        log.debug("FacebookInterstitialAd onAdLoaded");
        InterstitialAd ad1 = (InterstitialAd) ad;
        this.removeAdsFor(this.getPendingAds(), ad1);
        this.getLoadedAds().add(new FacebookEntry(ad1));
        this.runRefresh();
    }

    @Override
    public void onAdClicked(Ad ad) {
        log.debug("FacebookInterstitialAd onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        log.debug("FacebookInterstitialAd Logging impression");
    }

    @Override
    protected AppCompatActivity activityFor(AdHolder holder) {
        return null;
    }

    @Override
    protected void destroy(AdHolder holder) {
        InterstitialAd ad = ((FacebookEntry) holder).ad;
        if (ad == null) return;
        ad.controller.d();
    }

    @Override
    protected void load(AdHolder holder) {
        InterstitialAd ad = ((FacebookEntry) holder).ad;
        if (ad == null) return;
        ad.controller.a(ad);
    }

    @Override
    protected AdHolder createAd(Activity activity, String placementId) {
        // No request is made while the loaded list is at getMaxCount, and the caller then gets
        // null.
        if (this.getLoadedAds().size() >= this.getMaxCount()) {
            return null;
        }
        DebugFlags2.isEnabled();
        FacebookEntry entry = (FacebookEntry) this.pollReady();
        if (entry == null) {
            // A new InterstitialAd for this placement id is built only when pollReady returns
            // nothing.
            entry = new FacebookEntry(new InterstitialAd(activity, placementId));
        }
        InterstitialAd ad = entry.ad;
        ad.adState.c = this;
        // The load starts with CacheFlag.ALL, and the entry joins pending only after this call.
        ad.controller.a(ad, CacheFlag.ALL, null);
        this.getPendingAds().add(entry);
        return entry;
    }

    public FacebookInterstitial(AppCompatActivity activity, int requestSize, String placementId) {
        super(activity, requestSize, placementId);
    }
}
