// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** loadAd ends in onAdFailedToLoad (no fill) on the main looper; nothing is ever ready. */
public class InterstitialAd implements Ad {
  private AdListener listener;

  public InterstitialAd(Context context) {
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  public boolean loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        AdListener current = listener;
        if (current != null) {
          current.onAdFailedToLoad(InterstitialAd.this, AdError.NO_FILL);
        }
      }
    });
    return true;
  }

  public boolean isReady() {
    return false;
  }

  public boolean showAd() {
    return false;
  }
}
