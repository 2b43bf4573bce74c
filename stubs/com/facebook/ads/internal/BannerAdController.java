// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/** Loads for an AdView: the listener hears onError (no fill) on the main looper. */
public final class BannerAdController {
  private final AdView ad;
  public AdListener listener;
  public boolean destroyed;

  public BannerAdController(AdView ad) {
    this.ad = ad;
  }

  /** Loads an ad; extraHints may be null. */
  public void b(String extraHints) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        AdListener current = listener;
        if (!destroyed && current != null) {
          current.onError(ad, AdError.NO_FILL);
        }
      }
    });
  }
}
