/*
 * Fyber banner entry that requests an ad spot with a view unit controller for placementKey. On
 * success it binds the selected controller into a fixed FrameLayout, which is the view getSlotView
 * returns. Unlike the other banner entries, it keeps no pending and shown pair and does not
 * override resetRequested: each successful spot replaces and destroys the previous one as soon as
 * it arrives. Results update loading, requested and failCount and reach a weakly held
 * BannerListener2 by priority. Failures destroy the spot and queue a delayed retry.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import java.lang.ref.WeakReference;

public final class FyberBannerEntry extends BannerEntry implements InneractiveAdSpot.RequestListener  {
    private static final Logger LOG = Logger.createLogger().tag("FyberBannerEntry").reset();

    private WeakReference<BannerListener2> listenerRef;
    private FrameLayout bannerContainer;
    private InneractiveAdSpot adSpot;

    public FyberBannerEntry(String name, BannerListener2 listener, FrameLayout layout, String group, String k, Activity activity, int priority, AdEventListener adEventListener) {
        super(name, group, k, priority, adEventListener);
        bannerContainer = layout;
        this.activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final View getSlotView() {
        return bannerContainer;
    }

    @Override
    public final void onStart() {
        if (!loading) {
            Activity activity = getActivity();
            if (null != activity && !activity.isFinishing()) {
                InneractiveAdSpot newSpot = InneractiveAdSpotManager.get().createSpot();
                InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
                newSpot.addUnitController(controller);
                newSpot.setRequestListener(this);
                InneractiveAdRequest request = new InneractiveAdRequest(placementKey);
                newSpot.requestAd(request);
                loadCount ++;
                LOG.warn("Loading Banner " + loadCount, new Object[0]);
                // loading is set only after the request is issued; until a callback clears it,
                // further onStart calls are ignored.
                loading = true;

            }
        }
    }

    @Override
    public final void onDestroy() {
        LOG.debug("Fyber banner pause", new Object[0]);
        setResumed(false);
    }

    @Override
    public final void onLoad() {
        LOG.debug("Fyber banner resume", new Object[0]);
        setResumed(true);
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final void onHidden() {
        LOG.debug("Fyber banner resume", new Object[0]);
        // Reports the impression without touching the ad view; repeats are suppressed until
        // resetRequested clears the flag.
        trackImpression();
    }

    @Override
    public final void onShown() {
        // Cancels any queued reload and clears resumed; the bound spot is left in place.
        onClose();
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        LOG.debug("BannerAd onAdLoaded: " + loadCount, new Object[0]);
        requested = true;
        failCount = 0;
        loading = false;
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            // The listener hears of the success before the new view is bound into the container.
            listener.onLoaded(getPriority());
        }
        InneractiveAdViewUnitController unitController = (InneractiveAdViewUnitController)inneractiveAdSpot.getSelectedUnitController();
        // The old spot is destroyed only if it differs, so a repeated callback for the same spot
        // keeps it.
        if (null != adSpot && adSpot != inneractiveAdSpot) {
            adSpot.destroy();
        }
        adSpot = inneractiveAdSpot;
        unitController.bindView(bannerContainer);
    }

    @Override
    public final void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        LOG.debug("BannerAd onAdFailedToLoad " + loadCount + ": " + inneractiveErrorCode, new Object[0]);
        requested = false;
        failCount++;
        loading = false;
        // A failed spot is never stored in adSpot, so it is destroyed here while the current
        // banner stays bound.
        inneractiveAdSpot.destroy();
        onRefresh();
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onFailed(getPriority());
        }
    }
}
