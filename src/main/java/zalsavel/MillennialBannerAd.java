/*
 * Runs one inline banner slot backed by the Millennial Media InlineAd SDK. onStart builds a 320x50
 * dp frame and requests one banner into it, and the loading flag keeps a second request from
 * starting while one is pending. The SDK's success and failure callbacks post runnables to the UI
 * thread. The static onAdLoaded and onAdFailed update the shared state (requested, failCount,
 * loading) and notify a weakly held listener with this entry's priority. resetRequested then
 * places the frame into the container view.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;

import java.lang.ref.WeakReference;

public final class MillennialBannerAd extends BannerEntry implements InlineAd.InlineListener {
  static final Logger log = Logger.createLogger().tag("MillennialBannerEntry").reset();
  private InlineAd inlineAd;
  /**
   * Held weakly, so a listener that has been collected is skipped rather than notified.
   */
  WeakReference<BannerListener2> listener;
  /**
   * The slot view returned by getSlotView; only resetRequested puts adLayout into it.
   */
  private FrameLayout container;
  private FrameLayout adLayout;

  public MillennialBannerAd(String adSpaceID, BannerListener2 bannerListener, FrameLayout container, String keyword, String sid, Activity context, int index, AdEventListener eventListener) {
    super(adSpaceID, keyword, sid, index, eventListener);
    activityRef = new WeakReference<>(context);
    listener = new WeakReference<>(bannerListener);
    this.container = container;
  }

  @Override
  public final View getSlotView() {
    return container;
  }

  @Override
  public final void onStart() {
    // loading stays true until onAdLoaded or onAdFailed clears it, so repeated calls do nothing in
    // the meantime.
    if (!loading) {
      Activity activity = getActivity();
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
        adLayout = new FrameLayout(activity);
        // The layout is 320x50 dp rounded to pixels, so at density 1.5 it is 480x75 px, centered
        // horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((320 * activity.getResources().getDisplayMetrics().density) + 0.5), (int) ((50.0F * activity.getResources().getDisplayMetrics().density) + 0.5));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adLayout.setLayoutParams(params);

        try {
          inlineAd = InlineAd.createInstance(this.placementKey, adLayout);
          inlineAd.setListener(this);
          inlineAd.setRefreshInterval(0);
        } catch (MMException e) {
          // With no instance nothing is requested and loading stays false, so the next onStart
          // tries again.
          inlineAd = null;
          log.error(e, "create failed");
        }

        if (inlineAd != null) {
          ++loadCount;
          log.warn("Loading Mmedia BannerAd " + loadCount, new Object[0]);
          InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata().setAdSize(InlineAd.AdSize.BANNER);
          inlineAd.request(inlineAdMetadata);
          loading = true;
        }
      }
    }
  }

  @Override
  public final void onDestroy() {
    log.debug("Mmedia banner pause", new Object[0]);
    setResumed(false);
  }

  @Override
  public final void onLoad() {
    log.debug("Mmedia banner resume", new Object[0]);
    setResumed(true);
  }

  @Override
  public final boolean isShowing() {
    return false;
  }

  @Override
  public final void onHidden() {
    trackImpression();
  }

  @Override
  public final void onShown() {
    onClose();
  }

  @Override
  public final void onRequestSucceeded(InlineAd ad) {
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      // The static handlers check the activity again because it may finish before a posted
      // runnable runs.
      activity.runOnUiThread(new ActivityRunnable(this, activity));
    }
  }

  @Override
  public final void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus reason) {
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      activity.runOnUiThread(new ErrorRunnable(this, activity, reason));
    }
  }

  @Override
  public final void onClicked(InlineAd ad) {
    log.debug("BannerAd onClicked", new Object[0]);
  }

  @Override
  public final void onAdLeftApplication(InlineAd ad) {
  }

  @Override
  public final void onExpanded(InlineAd ad) {
  }

  @Override
  public final void onResize(InlineAd ad, int width, int height) {
  }

  @Override
  public final void onResized(InlineAd ad, int width, int height, boolean restored) {
  }

  @Override
  public final void onCollapsed(InlineAd ad) {
  }

  @Override
  public final void resetRequested() {
    super.resetRequested();
    // Requires onStart to have created adLayout first. Whatever the container held is replaced by
    // the banner frame.
    container.removeAllViews();
    container.addView(adLayout);
  }

  /**
   * Records a successful load: requested becomes true, failCount goes back to 0 and loading is
   * cleared. The listener is then told this entry's priority.
   */
  static void onAdLoaded(MillennialBannerAd bannerAd, Activity activity) {
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      log.debug("BannerAd onAdLoaded " + bannerAd.loadCount, new Object[0]);
      bannerAd.requested = true;
      bannerAd.failCount = 0;
      bannerAd.loading = false;
      BannerListener2 bannerListener;
      if (bannerAd.listener != null) {
        bannerListener = bannerAd.listener.get();
      } else {
        bannerListener = null;
      }
      if (bannerListener != null) {
        bannerListener.onLoaded(bannerAd.getPriority());
      }
    }
  }

  /**
   * A failure clears requested, adds one to failCount and calls onRefresh before the listener is
   * told. After three failures in a row failCount is 3, and a later success resets it to 0.
   */
  static void onAdFailed(MillennialBannerAd bannerAd, Activity activity, InlineAd.InlineErrorStatus status) {
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      log.debug("BannerAd onError " + bannerAd.loadCount + ": " + status.getErrorCode()
          + " - " + status.getDescription(), new Object[0]);
      bannerAd.requested = false;
      bannerAd.failCount++;
      bannerAd.loading = false;
      bannerAd.onRefresh();
      BannerListener2 bannerListener;
      if (bannerAd.listener != null) {
        bannerListener = bannerAd.listener.get();
      } else {
        bannerListener = null;
      }
      if (bannerListener != null) {
        bannerListener.onFailed(bannerAd.getPriority());
      }
    }
  }
}
