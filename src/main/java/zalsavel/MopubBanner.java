/*
 * Manages a 320x50 MoPub banner slot for BannerEntry, with one displayed view and one loading
 * view. onStart creates a MoPubView with autorefresh off and loads it as pendingBanner. The
 * BannerAdListener callbacks set the requested, loading and failCount fields, stamp loadedAt and
 * notify a weakly held BannerListener2 with this slot's priority. resetRequested destroys the old
 * displayed view and promotes the pending one.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

public final class MopubBanner extends BannerEntry implements MoPubView.BannerAdListener {

    private static final Logger log = Logger.createLogger().tag("MopubBannerEntry").reset();

    private WeakReference<BannerListener2> listener;
    private MoPubView banner;
    private MoPubView pendingBanner;
    private long loadedAt;

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Success resets failCount, clears loading so onStart may load again, and stamps loadedAt
        // for isExpired.
        requested = true;
        failCount = 0;
        loading = false;
        loadedAt = System.currentTimeMillis();
        log.debug("BannerAd onBannerLoaded: number " + loadCount);
        BannerListener2 list = listener != null ? listener.get() : null;
        if (list != null) list.onLoaded(getPriority());
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Failure leaves the slot not requested, counts the failure, calls onRefresh and then
        // reports onFailed.
        requested = false;
        failCount++;
        loading = false;
        log.wtf("BannerAd onBannerFailed number " + loadCount + ": " + errorCode.name() + " " + errorCode.ordinal());
        onRefresh();
        BannerListener2 list = listener != null ? listener.get() : null;
        if (list != null) list.onFailed(getPriority());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        log.debug("BannerAd onBannerClicked " + usedCount);
        BannerListener2 list = listener != null ? listener.get() : null;
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        log.debug("BannerAd onBannerExpanded " + usedCount);
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        log.debug("BannerAd onBannerCollapsed " + usedCount);
    }

    @Override
    public View getSlotView() {
        return banner;
    }

    @Override
    public void onHidden() {
        trackImpression();
    }

    @Override
    public void onShown() {
        // Both views are destroyed and hidden before onClose runs.
        if (banner != null) {
            banner.destroy();
            banner.setVisibility(View.GONE);
        }
        if (pendingBanner != null) {
            pendingBanner.destroy();
            pendingBanner.setVisibility(View.GONE);
        }
        onClose();
    }

    public MopubBanner(String placement, BannerListener2 listen, String theme, String placementKey, Activity activity, int priority, AdEventListener adEventListener) {
        super(placement, theme, placementKey, priority, adEventListener);
        listener = new WeakReference<>(listen);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onStart() {
        // Returns early while a load is running or when the activity is null, finishing or
        // destroyed.
        if (loading) return;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        loadCount++;
        log.warn("Loading Mopub BannerAd " + loadCount);
        MoPubView view = new MoPubView(activity);
        // A previous pending view that never became the displayed banner is destroyed before it is
        // replaced; the displayed view is kept.
        if (pendingBanner != null && pendingBanner != banner) pendingBanner.destroy();
        pendingBanner = view;
        // The pixel size is dp times density plus 0.5, truncated: at density 2.0, 640.5 gives 640
        // and 100.5 gives 100.
        int realWidth = (int) (320 * activity.getResources().getDisplayMetrics().density + 0.5);
        int realHeight = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
        view.setAdUnitId(placementKey);
        // With autorefresh off, each new ad comes only from another onStart call.
        view.setAutorefreshEnabled(false);
        view.setBannerAdListener(this);
        view.loadAd();
        loading = true;
    }

    @Override
    public void onDestroy() {
        log.debug("Mopub Banner paused");
        // Only the resumed flag changes here; the MoPub views are not paused.
        setResumed(false);
    }

    @Override
    public void onLoad() {
        log.debug("Mopub Banner resumed");
        setResumed(true);
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    public boolean isExpired() {
        // Expires 300000 ms (five minutes) after loadedAt; a slot that never loaded has loadedAt 0
        // and reads as expired.
        boolean isExpired = this.loadedAt + 300000 < System.currentTimeMillis();
        return isExpired;
    }

    @Override
    public void resetRequested() {
        super.resetRequested();
        // The old view is destroyed only when it differs from pendingBanner, so a view that is
        // promoted twice is not destroyed while it is still shown.
        if (banner != null && banner != pendingBanner) banner.destroy();
        banner = pendingBanner;
    }
}
