// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** load ends in onInterstitialFailed on the main looper; nothing is ever shown. */
public class Interstitial {
  private InterstitialListener listener;

  public Interstitial(Context context, String inventoryHash) {
  }

  public void setListener(InterstitialListener listener) {
    this.listener = listener;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        InterstitialListener current = listener;
        if (current != null) {
          current.onInterstitialFailed("no fill");
        }
      }
    });
  }

  /** There is never an ad to show. */
  public void show() {
  }
}
