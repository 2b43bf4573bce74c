// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** load ends in onLoadFailed (no ads) on the main looper; nothing is ever ready to show. */
public class InterstitialAd {
  public interface InterstitialListener {
    void onLoaded(InterstitialAd ad);

    void onLoadFailed(InterstitialAd ad, InterstitialErrorStatus status);

    void onShown(InterstitialAd ad);

    void onShowFailed(InterstitialAd ad, InterstitialErrorStatus status);

    void onClosed(InterstitialAd ad);

    void onClicked(InterstitialAd ad);

    void onAdLeftApplication(InterstitialAd ad);

    void onExpired(InterstitialAd ad);
  }

  public static class InterstitialErrorStatus extends ErrorStatus {
    public InterstitialErrorStatus(int errorCode, String description) {
      super(errorCode, description);
    }
  }

  public static class InterstitialAdMetadata {
  }

  private InterstitialListener listener;

  private InterstitialAd() {
  }

  public static InterstitialAd createInstance(String placementId) throws MMException {
    return new InterstitialAd();
  }

  public void setListener(InterstitialListener listener) {
    this.listener = listener;
  }

  public void load(Context context, InterstitialAdMetadata metadata) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        InterstitialListener current = listener;
        if (current != null) {
          current.onLoadFailed(InterstitialAd.this,
              new InterstitialErrorStatus(ErrorStatus.NO_ADS, "No ads"));
        }
      }
    });
  }

  public boolean isReady() {
    return false;
  }

  /** Throws: no ad is ever loaded. */
  public void show(Context context) throws MMException {
    throw new MMException("No ad loaded");
  }
}
