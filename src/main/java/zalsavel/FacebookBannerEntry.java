/*
 * Facebook Audience Network banner entry that loads into pendingAdView and shows adView inside a
 * fixed FrameLayout, which is the view getSlotView returns. onStart builds a 50-dp-high AdView for
 * placementKey and starts its load. onAdLoaded and onError update loading, requested and failCount
 * and notify a weakly held BannerListener2 by priority, and onError also asks for a delayed retry.
 * resetRequested swaps the pending view into the container. Impressions are reported from the
 * SDK's onLoggingImpression callback rather than from onHidden.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.ref.WeakReference;

public final class FacebookBannerEntry extends BannerEntry implements AdListener {
    private static final Logger log7 = Logger.createLogger().tag("FacebookBannerEntry").reset();

    private AdView adView;
    private AdView pendingAdView;

    private WeakReference<BannerListener2> listenerRef;
    private FrameLayout bannerContainer;

    public FacebookBannerEntry(String name, BannerListener2 listener, FrameLayout layout, String sectionIfa, String k,
                               Activity mainAct, int priority, AdEventListener adEventListener) {
        super(name, sectionIfa, k, priority, adEventListener);
        this.listenerRef = new WeakReference<>(listener);
        this.activityRef = new WeakReference<>(mainAct);
        bannerContainer = layout;
        // Starts unrequested; only onAdLoaded sets it to true.
        requested = false;
    }

    @Override
    public final View getSlotView() {
        return bannerContainer;
    }

    @Override
    public final void onStart() {
        if (!loading) {
            DebugFlags2.isEnabled();
            Activity activity = getActivity();
            if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                loadCount ++;
                log7.warn("load facebook banner " + loadCount, new Object[0]);
                // A pending view that resetRequested already put on screen is the same object as
                // adView and must not be destroyed.
                if (null != pendingAdView && pendingAdView != adView) {
                    pendingAdView.destroy();
                }
                pendingAdView = new AdView(activity, placementKey, AdSize.BANNER_HEIGHT_50);
                pendingAdView.setAdListener(this);
                pendingAdView.controller.b(null);
                loading = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        log7.debug("facebook banner pause", new Object[0]);
        setResumed(false);
    }

    @Override
    public final void onLoad() {
        log7.debug("facebook banner resume", new Object[0]);
        setResumed(true);
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final void onHidden() {
        // does nothing
    }

    @Override
    public final void onShown() {
        if (null != adView) {
            adView.destroy();
        }
        // Nulling both fields stops a later onStart or resetRequested from destroying these views
        // a second time.
        adView = null;
        if (null != pendingAdView) {
            pendingAdView.destroy();
        }
        pendingAdView = null;
        // Then cancels any queued reload and clears the resumed flag.
        onClose();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        log7.debug("BannerAd onError " + loadCount + ": " + error.getErrorMessage(), new Object[0]);
        requested = false;
        failCount++;
        loading = false;
        // Queues a retry only while the entry is resumed.
        onRefresh();
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onFailed(getPriority());
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        requested = true;
        failCount = 0;
        loading = false;
        log7.debug("BannerAd onAdLoaded " + loadCount, new Object[0]);
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onLoaded(getPriority());
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        log7.debug("onAdClicked", new Object[0]);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        log7.debug("onLoggingImpression: " + usedCount, new Object[0]);
        // Reported at most once per displayed banner, because trackImpression's flag is reset only
        // in resetRequested.
        trackImpression();
    }

    @Override
    public final void resetRequested() {
        super.resetRequested();
        AdView previous = adView;
        adView = pendingAdView;
        // The container is emptied first so it holds only the new banner; the old view is
        // destroyed after it is detached, unless it is the same object.
        bannerContainer.removeAllViews();
        if (null != previous && previous != adView) {
            previous.destroy();
        }
        bannerContainer.addView(adView);
    }

}
