// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** makeRequest ends in onNativeFail(NETWORK_NO_FILL) on the main looper. */
public class MoPubNative {
  public interface MoPubNativeNetworkListener {
    void onNativeLoad(NativeAd nativeAd);

    void onNativeFail(NativeErrorCode errorCode);
  }

  private MoPubNativeNetworkListener listener;

  public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
    this.listener = listener;
  }

  /** Renderers draw served ads; none is served. */
  public void registerAdRenderer(MoPubAdRenderer renderer) {
  }

  public void makeRequest(RequestParameters parameters) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        MoPubNativeNetworkListener current = listener;
        if (current != null) {
          current.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        }
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
