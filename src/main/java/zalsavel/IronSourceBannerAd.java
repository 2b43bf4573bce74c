/*
 * Banner slot that loads IronSource banners into a new 320x50 dp container, which is placed into
 * the visible parent only when resetRequested runs. currentBanner is the latest banner loaded or
 * loading and shownBanner the one in the parent; each is destroyed only when it differs from the
 * other, so the banner on screen survives a reload. The banner calls back into this object:
 * onDismissed acts as the load-success handler and onAdOpened, which receives an IronSourceError,
 * as the failure handler; both update the requested, failCount and loading state from BannerEntry
 * and tell the weakly held listener this entry's priority.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.lang.ref.WeakReference;

public final class IronSourceBannerAd extends BannerEntry implements AdStateListener {
  private static final zalsavel.Logger LOG =
      Logger.createLogger().tag("BannerIronSourceEntry").reset();
  private WeakReference<BannerListener2> listenerRef;
  private FrameLayout bannerParent;
  private FrameLayout container;
  private IronSourceBannerLayout currentBanner;
  private IronSourceBannerLayout shownBanner;

  public IronSourceBannerAd(String placementId, BannerListener2 listener, FrameLayout container,
      String adType, String tag, Activity activity, int loadId, AdEventListener eventListener) {
    super(placementId, adType, tag, loadId, eventListener);
    this.bannerParent = container;
    this.activityRef = new WeakReference<>(activity);
    this.listenerRef = new WeakReference<>(listener);
  }

  @Override public final View getSlotView() {
    return bannerParent;
  }

  @Override public final void onStart() {
    // The loading flag blocks overlapping loads; a collected or finishing activity skips the
    // request.
    if (!loading) {
      Activity activity = getActivity();
      if (activity != null && !activity.isFinishing()) {
        container = new FrameLayout(activity);
        // Converts dp to pixels with rounding: at density 2.0, 320 * 2 + 0.5 = 640.5 gives 640 and
        // 50 * 2 + 0.5 = 100.5 gives 100.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            (int) (320 * activity.getResources().getDisplayMetrics().density + 0.5),
            (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5));
        container.setLayoutParams(layoutParams);
        // The previous load is destroyed only if it is not the banner currently on screen.
        if (currentBanner != null && currentBanner != shownBanner) {
          IronSource.destroyBanner(currentBanner);
        }
        IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        currentBanner = bannerLayout;
        FrameLayout.LayoutParams bannerLayoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(bannerLayout, 0, bannerLayoutParams);
        bannerLayout.setBannerListener(this);
        IronSource.loadBanner(bannerLayout, placementKey);
        loadCount++;
        LOG.warn("Loading IronSource Banner " + loadCount);
        loading = true;
      }
    }
  }

  @Override public final void onDestroy() {
    LOG.debug("IronSource banner pause");
    setResumed(false);
  }

  @Override public final void onLoad() {
    LOG.debug("IronSource banner resume");
    setResumed(true);
  }

  @Override public final boolean isShowing() {
    return false;
  }

  @Override public final void onHidden() {
    trackImpression();
  }

  @Override public final void onShown() {
    onClose();
  }

  /**
   * Swaps the latest container into the parent, destroys the previously shown banner unless it is
   * the same object, then records the current banner as shown.
   */
  @Override public final void resetRequested() {
    super.resetRequested();
    bannerParent.removeAllViews();
    bannerParent.addView(container);
    if (shownBanner != null && shownBanner != currentBanner) {
      IronSource.destroyBanner(shownBanner);
    }
    shownBanner = currentBanner;
  }

  /**
   * Resets failCount and clears loading, so the next onStart may load again.
   */
  @Override public final void onDismissed() {
    LOG.debug("BannerAd onAdLoaded: " + loadCount);
    requested = true;
    failCount = 0;
    loading = false;
    BannerListener2 listener = listenerRef != null ? listenerRef.get() : null;
    if (listener != null) {
      listener.onLoaded(getPriority());
    }
  }

  /**
   * Counts the failure and clears loading, calls onRefresh, then reports the priority as failed.
   */
  @Override public final void onAdOpened(IronSourceError adInstance) {
    LOG.debug("BannerAd onAdFailedToLoad " + loadCount + ": " + adInstance);
    requested = false;
    failCount++;
    loading = false;
    onRefresh();
    BannerListener2 listener = listenerRef != null ? listenerRef.get() : null;
    if (listener != null) {
      listener.onFailed(getPriority());
    }
  }

  @Override public final void onAdReady() {
    LOG.debug("BannerAd onBannerAdClicked");
  }
}
