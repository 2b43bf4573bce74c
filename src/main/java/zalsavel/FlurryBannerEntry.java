/*
 * Flurry banner entry that fetches each banner into a fresh 320x50 dp FrameLayout. That container
 * is attached to outerLayout only when resetRequested promotes the fetched banner. flurryBanner is
 * the newest request and shownBanner the one on screen, and onStart destroys the previous request
 * unless it is the one on screen. Fetch callbacks update loading, requested and failCount and
 * notify a weakly held BannerListener2 by priority, and errors also queue a delayed retry. onLoad
 * and onDestroy pair the resumed flag with the start and end of a Flurry session for the current
 * activity.
 */
package zalsavel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import java.lang.ref.WeakReference;

public final class FlurryBannerEntry extends BannerEntry implements FlurryAdBannerListener {
    private static final Logger log = Logger.createLogger().tag("FlurryBannerEntry").reset();
    /**
     * Replaced on every onStart, so it always holds the banner of the latest request.
     */
    private FrameLayout bannerContainer;
    private FlurryAdBanner flurryBanner;
    private FlurryAdBanner shownBanner;
    private FrameLayout outerLayout;
    private WeakReference<BannerListener2> listenerRef;

    public FlurryBannerEntry(String name, BannerListener2 listener, FrameLayout outerLayout, String sectionIfa, String k, Activity activity, int priority, AdEventListener adEventListener) {
        super(name, sectionIfa, k, priority, adEventListener);
        this.outerLayout = outerLayout;
        activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final View getSlotView() {
        return outerLayout;
    }

    @Override
    public final void onStart() {
        if (!loading) {
            Activity activity = getActivity();
            if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                bannerContainer = new FrameLayout(activity);
                // 320x50 dp banner
                int screenWidth = (int) (320 * activity.getResources().getDisplayMetrics().density + 0.5);
                int screenHeight = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                bannerContainer.setLayoutParams(layoutParams);
                // After resetRequested both fields point to the same banner, which is kept alive.
                if (null != flurryBanner && flurryBanner != shownBanner) {
                    flurryBanner.destroy();
                }
                flurryBanner = new FlurryAdBanner(activity, bannerContainer, placementKey);
                flurryBanner.setListener(this);
                flurryBanner.fetchAndDisplayAd();
                loading = true;
                // Counted after the request is issued, so the first load is number 0.
                loadCount ++;
                log.warn("load flurry banner " + loadCount, new Object[0]);
            }
        }
    }

    @Override
    public final void onDestroy() {
        setResumed(false);
        // Clears resumed before ending the session, so onRefresh stops scheduling retries.
        FlurryAgent.onEndSession(getActivity());
    }

    @Override
    public final void onLoad() {
        FlurryAgent.onStartSession(getActivity());
        setResumed(true);
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final void onHidden() {
        if (null != flurryBanner) {
            // Shows the fetched banner and reports its impression, at most once until
            // resetRequested.
            flurryBanner.displayAd();
            trackImpression();
        }
    }

    @Override
    public final void onShown() {
        // Closes first, which cancels queued reloads, then destroys the latest request.
        onClose();
        if (null != flurryBanner) {
            flurryBanner.destroy();
        }
    }

    @Override
    public final void resetRequested() {
        super.resetRequested();
        if (null != shownBanner && shownBanner != flurryBanner) {
            shownBanner.destroy();
        }
        shownBanner = flurryBanner;
        // Only the container of the promoted banner stays in outerLayout.
        outerLayout.removeAllViews();
        outerLayout.addView(bannerContainer);
    }

    @Override
    public void onFetched(FlurryAdBanner flurryAdBanner) {
        requested = true;
        failCount = 0;
        loading = false;
        log.debug("BannerAd onAdLoaded " + loadCount, new Object[0]);
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onLoaded(getPriority());
        }
    }

    @Override
    public void onRendered(FlurryAdBanner flurryAdBanner) {
        log.debug("onRendered: " + usedCount, new Object[0]);
    }

    @Override
    public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

    }


    @Override
    public void onAppExit(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onClicked(FlurryAdBanner flurryAdBanner) {
        log.debug("onAdClicked", new Object[0]);
    }

    @Override
    public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
        log.debug("BannerAd onError " + loadCount + ": error code = " + i, new Object[0]);
        requested = false;
        failCount++;
        loading = false;
        // Queues a retry only while the entry is resumed; the error code i is only logged.
        onRefresh();
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onFailed(getPriority());
        }
    }
}
