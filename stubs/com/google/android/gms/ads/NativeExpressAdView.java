// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view; loadAd ends in onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main looper. */
public final class NativeExpressAdView extends FrameLayout {
  private AdListener listener;
  private boolean destroyed;

  public NativeExpressAdView(Context context) {
    super(context);
  }

  public NativeExpressAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    destroyed = false;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        AdListener current = listener;
        if (!destroyed && current != null) {
          current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
      }
    });
  }

  public void destroy() {
    destroyed = true;
  }
}
