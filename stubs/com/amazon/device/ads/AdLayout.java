// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner view; loadAd ends in onAdFailedToLoad (no fill) on the main looper. */
public class AdLayout extends FrameLayout implements Ad {
  private AdListener listener;
  private boolean destroyed;

  public AdLayout(Activity activity, AdSize adSize) {
    super(activity);
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  public void disableAutoShow() {
  }

  public boolean loadAd(AdTargetingOptions options) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        AdListener current = listener;
        if (!destroyed && current != null) {
          current.onAdFailedToLoad(AdLayout.this, AdError.NO_FILL);
        }
      }
    });
    return true;
  }

  /** There is never an ad to show. */
  public boolean showAd() {
    return false;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
