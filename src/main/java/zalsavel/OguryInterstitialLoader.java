/*
 * Keeps a queue of Ogury (Presage) interstitials. The constructor starts the SDK with an app id
 * taken from the server app config, falling back to a string resource. createAd starts loading one
 * ad and tracks it as pending, reusing an instance from pollReady when there is one.
 * OguryAdCallback then moves ads between the pending, loaded and ready lists as load, close and
 * error events arrive. load(AdHolder) shows an ad only once it reports that it is loaded.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.zalsavel.mangarock.android.app.R;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

public final class OguryInterstitialLoader extends AdQueue {
    private static final Logger logger = Logger.createLogger().tag("OguryAdLoader").reset();

    public OguryInterstitialLoader(AppCompatActivity activity, int maxCount, String placementId) {
        super(activity, maxCount, placementId);
        String appId = null;
        // Any exception in the config lookup, such as null settings or a missing ogury section,
        // falls back to the app id in the bundled resource.
        try {
            ProfileSettings settings = (ProfileSettings) AppComponentHolder.instance
                    .appInjector
                    .getRecordMarkerK().getObject("server-app-config", ProfileSettings.class);
            appId = settings.adsNetworks.ogury.appId;
        } catch (Exception ignored) {
            appId = activity.getString(R.string.ogury_app_id);
        }
        // init Ogury
        Presage.getInstance().start(appId, activity);
    }

    @Override
    public String getAdType() {
        return "ogury";
    }

    @Override
    protected AdHolder createAd(Activity resolvedActivity, String placementId) {
        OguryAd interstitial = null;
        // Unlike the MobFox loader, this cap counts pending loads. With maxCount 1 and one load in
        // flight, the next call returns null.
        if (getPendingAds().size() >= getMaxCount()) {
            return null;
        } else {
            logger.debug("onRequestAd");

            interstitial = (OguryAd) pollReady();
            if (interstitial == null) {
                interstitial = new OguryAd(new PresageInterstitial(resolvedActivity, new AdConfig(placementId)));
            }
            final PresageInterstitial loadingAd = interstitial.interstitial;

            // Each load gets its own callback bound to that interstitial, so the callback removes
            // the matching entry from the lists.
            loadingAd.setInterstitialCallback(new OguryAdCallback(loadingAd));
            loadingAd.load();
            getPendingAds().add(interstitial);
        }
        return interstitial;
    }

    @Override
    protected void load(AdHolder holder) {
        final PresageInterstitial interstitial = ((OguryAd) holder).interstitial;
        // Showing is skipped while the ad is still loading, so a call made before onAdLoaded does
        // nothing.
        if (interstitial != null && interstitial.isLoaded()) {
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

    final class OguryAdCallback implements PresageInterstitialCallback {
        private PresageInterstitial interstitial;

        public OguryAdCallback(PresageInterstitial interstitial) {
            this.interstitial = interstitial;
        }

        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
        }

        @Override
        public void onAdNotLoaded() {
            logger.debug("onAdNotLoaded by sdk");
            removeAdsFor(getPendingAds(), interstitial);
            // The failed interstitial is not reused; a new one with the same placement is queued
            // in readyAds for the next createAd call.
            final OguryAd nextToFailed = new OguryAd(new PresageInterstitial(getActivity(), new AdConfig(placementId)));
            if (!readyAds.contains(nextToFailed)) {
                readyAds.add(nextToFailed);
            }
        }

        @Override
        public void onAdLoaded() {
            logger.debug("onAdLoaded");
            removeAdsFor(getPendingAds(), interstitial);
            getLoadedAds().add(new OguryAd(interstitial));
            if (onRefreshRunnable != null) {
                onRefreshRunnable.run();
            }
        }

        @Override
        public void onAdDisplayed() {
            logger.debug("onAdDisplayed");
        }

        @Override
        public void onAdClosed() {
            logger.debug("onAdClosed thread = " + Thread.currentThread().getName());
            // A closed interstitial is never shown again. It leaves the loaded list, and a new
            // instance starts loading at once and is tracked as pending.
            runNext();
            removeAdsFor(getLoadedAds(), interstitial);
            final OguryAd nextLoading = new OguryAd(new PresageInterstitial(getActivity(), new AdConfig(placementId)));
            // The callback is set before load() so that this instance's load events reach a
            // callback bound to it.
            nextLoading.interstitial.setInterstitialCallback(new OguryAdCallback(nextLoading.interstitial));
            nextLoading.interstitial.load();
            getPendingAds().add(nextLoading);
        }

        @Override
        public void onAdError(int code) {
            logger.debug("onAdError code =  " + code);

            // Errors are handled like onAdNotLoaded: the ad leaves the pending list and a fresh
            // instance is queued for reuse; the error code is only logged.
            removeAdsFor(getPendingAds(), interstitial);
            final OguryAd nextToFailed = new OguryAd(new PresageInterstitial(getActivity(), new AdConfig(placementId)));
            if (!readyAds.contains(nextToFailed)) {
                readyAds.add(nextToFailed);
            }
        }
    }
}
