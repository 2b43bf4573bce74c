/*
 * Loads and manages a 320x50 Mobfox banner slot for BannerEntry. onStart builds a new Banner into
 * pendingBanner and starts its load. The Banner.Listener callbacks update the requested, loading
 * and failCount fields, record loadedAt, and report success or failure with this slot's priority
 * to a weakly held BannerListener2. resetRequested then promotes pendingBanner to banner, the view
 * that getSlotView returns.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobfox.sdk.banner.Banner;

import java.lang.ref.WeakReference;

public final class MobfoxBanner extends BannerEntry implements Banner.Listener {

    private static final Logger log = Logger.createLogger().tag("MobfoxBannerEntry").reset();

    /**
     * Held weakly so the slot does not keep its listener alive; every callback checks get() for
     * null.
     */
    private WeakReference<BannerListener2> listener;
    private Banner banner;
    private Banner pendingBanner;
    private long loadedAt;

    @Override
    public View getSlotView() {
        return banner;
    }

    public MobfoxBanner(String placement, BannerListener2 listen, String theme, String placementKey, Activity activity, int priority, AdEventListener adEventListener) {
        super(placement, theme, placementKey, priority, adEventListener);
        listener = new WeakReference<>(listen);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onStart() {
        // Returns early while a load is running or when the activity is null, finishing or
        // destroyed; loadCount grows only on an actual load.
        if (loading) return;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        loadCount++;
        log.warn("Loading Mobfox BannerAd " + loadCount);

        // Converts 320x50 dp to pixels by adding 0.5 before truncating: at density 1.5, the width
        // 480.5 becomes 480 and the height 75.5 becomes 75.
        int realWidth = (int) (320 * activity.getResources().getDisplayMetrics().density + 0.5);
        int realHeight = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The new banner goes into pendingBanner and replaces the displayed one only when
        // resetRequested runs.
        pendingBanner = new Banner(activity, 320, 50, placementKey, this);
        pendingBanner.setLayoutParams(params);
        pendingBanner.setRefresh(0);
        pendingBanner.load();
        loading = true;
    }

    @Override
    public void onDestroy() {
        log.debug("Mobfox Banner paused");
        // Pauses both views and marks the slot not resumed; onLoad resumes them and sets the flag
        // back.
        if (banner != null) banner.onPause();
        if (pendingBanner != null) pendingBanner.onPause();
        setResumed(false);
    }

    @Override
    public void onLoad() {
        log.debug("Mobfox Banner resumed");
        if (banner != null) banner.onResume();
        if (pendingBanner != null) pendingBanner.onResume();
        setResumed(true);
    }

    @Override
    public void onHidden() {
        trackImpression();
    }

    @Override
    public void onShown() {
        if (banner != null) banner.onPause();
        if (pendingBanner != null) pendingBanner.onPause();
        onClose();
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    public boolean isExpired() {
        // The ad expires 300000 ms (five minutes) after loadedAt; while loadedAt is still 0, it
        // always counts as expired.
        boolean isExpired = this.loadedAt + 300000 < System.currentTimeMillis();
        return isExpired;
    }

    @Override
    public void resetRequested() {
        super.resetRequested();
        // The view loaded by the last onStart becomes the one getSlotView returns.
        banner = pendingBanner;
    }

    @Override
    public void onNoFill(Banner mobfoxBannerAdUnit) {
        // No fill is handled like an error: the slot is marked not requested, failCount grows,
        // loading clears so onStart can run again, onRefresh is called and the listener gets
        // onFailed.
        requested = false;
        failCount++;
        loading = false;
        log.wtf("BannerAd onNoFill " + loadCount);
        onRefresh();
        BannerListener2 list = listener != null ? listener.get() : null;
        if (list != null) list.onFailed(getPriority());
    }

    @Override
    public void onBannerLoaded(Banner mobfoxBannerAdUnit) {
        requested = true;
        // Success clears failCount and stamps loadedAt, which starts the five-minute isExpired
        // window.
        failCount = 0;
        loading = false;
        this.loadedAt = System.currentTimeMillis();
        log.debug("BannerAd onBannerLoaded " + loadCount);
        BannerListener2 list = listener != null ? listener.get() : null;
        if (list != null) list.onLoaded(getPriority());
    }

    @Override
    public void onBannerError(Banner mobfoxBannerAdUnit, Exception e) {
        requested = false;
        failCount++;
        loading = false;
        log.wtf("BannerAd onBannerFailed " + loadCount + ": " + e);
        onRefresh();
        BannerListener2 list = listener != null ? listener.get() : null;
        if (list != null) list.onFailed(getPriority());
    }

    @Override
    public void onBannerClicked(Banner mobfoxBannerAdUnit) {
        log.debug("BannerAd onBannerClicked");
        // called when banner is clicked
    }

    @Override
    public void onBannerFinished() {
    }

    @Override
    public void onBannerClosed(Banner mobfoxBannerAdUnit) {
        log.debug("BannerAd onBannerClicked");
        // called when banner is closed
    }
}
