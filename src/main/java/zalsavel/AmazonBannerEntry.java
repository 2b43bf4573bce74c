/*
 * Amazon banner entry that keeps two AdLayout objects. onStart loads into newLayout with auto-show
 * turned off. The load callbacks clear the loading flag, adjust failCount and notify a weakly held
 * BannerListener2 by priority. resetRequested then promotes newLayout to currentLayout, which is
 * the view getSlotView returns. onHidden shows and tracks the current layout, and onShown destroys
 * both layouts and stops reloads. Failures go through onRefresh, so a retry is scheduled only
 * while the entry is resumed.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import java.lang.ref.WeakReference;

public final class AmazonBannerEntry extends BannerEntry implements AdListener {
    private static final Logger log = Logger.createLogger().tag("AmazonBannerEntry").reset();

    /**
     * The shown layout; after resetRequested it is the same object as newLayout until the next
     * onStart replaces newLayout.
     */
    private AdLayout currentLayout;
    private AdLayout newLayout;

    /**
     * Held weakly so this entry does not keep the listener alive; once it is collected, load
     * results are no longer reported.
     */
    private WeakReference<BannerListener2> listenerRef;

    /**
     * @param listener to be notified for all essential events about this slot
     */
    public AmazonBannerEntry(String name, String group, String k, BannerListener2 listener, Activity activity, int priority, AdEventListener adEventListener) {
        super(name, group, k, priority, adEventListener);
        listenerRef = new WeakReference<>(listener);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final View getSlotView() {
        return currentLayout;
    }

    @Override
    public final void onStart() {
        // A second onStart while a request is in flight is ignored; only the loaded or failed
        // callbacks clear loading.
        if (!loading) {
            Activity activity = getActivity();
            if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                loadCount ++;
                log.warn("Loading Amazon BannerAd " + loadCount, new Object[0]);
                // The previous pending layout is destroyed only when it is not on screen; right
                // after resetRequested both fields point to the same layout, so it survives.
                if (null != newLayout && newLayout != currentLayout) {
                    newLayout.destroy();
                }
                newLayout = new AdLayout(activity, AdSize.SIZE_320x50);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Keeps the loaded ad hidden until onHidden calls showAd.
                newLayout.disableAutoShow();
                newLayout.setLayoutParams(layoutParams);
                newLayout.setListener(this);
                AdTargetingOptions adTargetingOptions = new AdTargetingOptions();
                newLayout.loadAd(adTargetingOptions);
                loading = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        setResumed(false);
    }

    @Override
    public final void onLoad() {
        setResumed(true);
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final void onHidden() {
        if (null != currentLayout) {
            currentLayout.showAd();
            // Reports at most once per promoted banner, because trackImpression's flag is reset
            // only in resetRequested.
            trackImpression();
        }
    }

    @Override
    public final void onShown() {
        if (null != currentLayout) {
            currentLayout.destroy();
        }
        if (null != newLayout) {
            newLayout.destroy();
        }
        // Cancels any queued reload and clears resumed, so a late failure will not schedule
        // another.
        onClose();
    }

    @Override
    public final void onAdLoaded(Ad ad, AdProperties adProperties) {
        log.debug("BannerAd onAdLoaded: " + loadCount, new Object[0]);
        requested = true;
        failCount = 0;
        loading = false;
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onLoaded(getPriority());
        }
    }

    @Override
    public final void onAdFailedToLoad(Ad ad, AdError adError) {
        log.debug("BannerAd onAdFailedToLoad " + loadCount + ": " + adError.getMessage(), new Object[0]);
        requested = false;
        failCount++;
        loading = false;
        // Queues a delayed retry only if the entry is resumed and no retry is already pending.
        onRefresh();
        BannerListener2 listener = null != listenerRef ? listenerRef.get() : null;
        if (null != listener) {
            listener.onFailed(getPriority());
        }
    }

    @Override
    public final void onAdExpanded(Ad ad) {

    }

    @Override
    public final void onAdCollapsed(Ad ad) {

    }

    @Override
    public final void onAdDismissed(Ad ad) {

    }

    @Override
    public final void resetRequested() {
        super.resetRequested();
        if (null != currentLayout && currentLayout != newLayout) {
            currentLayout.destroy();
        }
        // Example: with current A and new B, A is destroyed and current becomes B; if both are
        // already B, nothing is destroyed.
        currentLayout = newLayout;
    }
}
