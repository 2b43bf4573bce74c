// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

/** Load, show and destroy of an InterstitialAd. Loading ends in onError (no fill). */
public final class InterstitialAdController {
  private final InterstitialAdState state;
  private boolean destroyed;

  public InterstitialAdController(InterstitialAdState state) {
    this.state = state;
  }

  /** Loads; the listener hears onError (no fill) on the main looper. */
  public void a(final InterstitialAd ad, EnumSet<CacheFlag> cacheFlags, String extraHints) {
    destroyed = false;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        InterstitialAdListener listener = state.c;
        if (!destroyed && listener != null) {
          listener.onError(ad, AdError.NO_FILL);
        }
      }
    });
  }

  /** Shows the ad; there is never one to show. Returns false. */
  public boolean a(InterstitialAd ad) {
    return false;
  }

  /** Destroys the ad. */
  public void d() {
    destroyed = true;
  }

  /** Whether an ad is loaded: never. */
  public boolean f() {
    return false;
  }
}
