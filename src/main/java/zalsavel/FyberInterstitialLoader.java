/*
 * Requests and shows full-screen InneractiveAdSpot ads through the AdQueue lists, acting as both
 * the spot's request listener and the unit controller's event listener. Under the max-count cap,
 * createAd reuses a ready holder or creates a spot, attaches a full-screen unit controller,
 * requests an ad and records the holder as pending. A successful request moves the spot from
 * pending to loaded and calls runRefresh; a failed one parks it as ready for reuse. load shows a
 * ready spot, and its dismissal calls runNext and moves the spot back to pending.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;

public final class FyberInterstitialLoader extends AdQueue implements InneractiveFullscreenAdEventsListener, InneractiveAdSpot.RequestListener {

    private static final Logger logger = Logger.createLogger().tag("FyberInterstitialAd").reset();

    /**
     * @param activity Activity
     * @param maxCount int
     * @param id       String
     */
    public FyberInterstitialLoader(AppCompatActivity activity, int maxCount, String id) {
        super(activity, maxCount, id);
    }

    @Override
    protected final AppCompatActivity activityFor(AdHolder entry) {
        return null;
    }

    @Override
    protected final void destroy(AdHolder entry) {
        ((FyberAdHolder) entry).spot.destroy();
    }

    @Override
    protected final void load(AdHolder entry) {
        final InneractiveAdSpot spot = ((FyberAdHolder) entry).spot;
        final AppCompatActivity activity = getActivity();
        // Shows only when the spot exists, reports ready and an activity is available; otherwise
        // the call does nothing and no dismissal callback follows.
        if ((spot != null) && spot.isReady() && (activity != null)) {
            logger.debug("displayAd");
            final InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
            // Registering this loader is what routes onAdDismissed back here, and that callback
            // drives runNext and the list moves.
            controller.setEventsListener(this);
            controller.show(activity);
        }
    }

    @Override
    public final String getAdType() {
        return "fyber";
    }

    @Override
    public final void onAdImpression(final InneractiveAdSpot ad) {
        logger.debug("onAdImpression");
    }

    @Override
    public final void onAdClicked(final InneractiveAdSpot ad) {
        logger.debug("onAdClicked");
    }

    @Override
    public final void onAdWillOpenExternalApp(final InneractiveAdSpot ad) {
    }

    @Override
    public final void onAdWillCloseInternalBrowser(final InneractiveAdSpot ad) {
    }

    @Override
    public final void onAdDismissed(final InneractiveAdSpot ad) {
        logger.debug("onAdDismissed");
        // runNext is called first; the dismissed spot then leaves the loaded list and returns to
        // pending in a new holder.
        runNext();
        removeAdsFor(getLoadedAds(), ad);
        getPendingAds().add(new FyberAdHolder(ad));
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot ad) {
        logger.debug("onAdLoaded");
        // The callback gives the spot, so pending is cleared by spot and a new FyberAdHolder goes
        // into loaded.
        removeAdsFor(getPendingAds(), ad);
        getLoadedAds().add(new FyberAdHolder(ad));
        runRefresh();
    }

    @Override
    public final void onInneractiveFailedAdRequest(final InneractiveAdSpot ad, final InneractiveErrorCode code) {
        logger.debug("onAdFailedToLoad: " + code);

        // The spot is queued as ready before pending is cleared, so a later createAd can take it
        // back through pollReady.
        addReady(new FyberAdHolder(ad));
        removeAdsFor(getPendingAds(), ad);
    }

    @Override
    protected final AdHolder createAd(Activity activity, String id) {
        // With a max count of 2 and two loaded holders, null is returned and no request is sent.
        if (getLoadedAds().size() >= getMaxCount()) {
            return null;
        }

        FyberAdHolder entry = (FyberAdHolder) pollReady();
        if (entry == null) {
            entry = new FyberAdHolder(InneractiveAdSpotManager.get().createSpot());
        }

        logger.warn("onRequestAd");
        final InneractiveAdSpot spot = entry.spot;
        spot.setRequestListener(this);
        // A unit controller is added on every request, including for a spot reused from the ready
        // queue.
        spot.addUnitController(new InneractiveFullscreenUnitController());
        spot.requestAd(new InneractiveAdRequest(id));

        getPendingAds().add(entry);
        return entry;

    }
}
