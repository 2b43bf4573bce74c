// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** load ends in onLoadFailed (no ads) on the main looper. */
public class NativeAd {
  public interface NativeListener {
    void onLoaded(NativeAd ad);

    void onLoadFailed(NativeAd ad, NativeErrorStatus status);

    void onClicked(NativeAd ad);

    void onAdLeftApplication(NativeAd ad);

    void onExpired(NativeAd ad);
  }

  public static class NativeErrorStatus extends ErrorStatus {
    public NativeErrorStatus(int errorCode, String description) {
      super(errorCode, description);
    }
  }

  public static class NativeAdMetadata {
  }

  private NativeListener listener;

  private NativeAd() {
  }

  public static NativeAd createInstance(String placementId, String nativeType) throws MMException {
    return new NativeAd();
  }

  public void setListener(NativeListener listener) {
    this.listener = listener;
  }

  public void load(Context context, NativeAdMetadata metadata) throws MMException {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        NativeListener current = listener;
        if (current != null) {
          current.onLoadFailed(NativeAd.this, new NativeErrorStatus(ErrorStatus.NO_ADS, "No ads"));
        }
      }
    });
  }

  /** Throws: no ad is ever loaded. */
  public void fireImpression() throws MMException {
    throw new MMException("No ad loaded");
  }

  /** Throws: no ad is ever loaded, so there is no layout to fill. */
  public View inflateLayout(Context context, int[] layoutIds) throws MMException {
    throw new MMException("No ad loaded");
  }

  public boolean hasExpired() {
    return false;
  }
}
