// Stand-in for Ogury (Presage): no ads are served here; every request ends in no-fill.
package io.presage.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;

/** load ends in onAdNotLoaded on the main looper; nothing is ever loaded. */
public class PresageInterstitial {
  private PresageInterstitialCallback callback;

  public PresageInterstitial(Context context, AdConfig adConfig) {
  }

  public void setInterstitialCallback(PresageInterstitialCallback callback) {
    this.callback = callback;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        PresageInterstitialCallback current = callback;
        if (current != null) {
          current.onAdNotLoaded();
        }
      }
    });
  }

  public boolean isLoaded() {
    return false;
  }

  /** There is never an ad to show. */
  public void show() {
  }
}
