// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** load ends in onInterstitialFailed(NO_FILL) on the main looper; show has nothing to show. */
public class MoPubInterstitial {
  public interface InterstitialAdListener {
    void onInterstitialLoaded(MoPubInterstitial interstitial);

    void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

    void onInterstitialShown(MoPubInterstitial interstitial);

    void onInterstitialClicked(MoPubInterstitial interstitial);

    void onInterstitialDismissed(MoPubInterstitial interstitial);
  }

  private final Activity activity;
  private InterstitialAdListener listener;
  private boolean destroyed;

  public MoPubInterstitial(Activity activity, String adUnitId) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void load() {
    destroyed = false;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        InterstitialAdListener current = listener;
        if (!destroyed && current != null) {
          current.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
        }
      }
    });
  }

  /** Nothing is ever loaded, so nothing is shown. */
  public boolean show() {
    return false;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
