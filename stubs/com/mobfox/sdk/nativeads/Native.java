// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobfox.sdk.customevents.CustomEventNative;

/** load ends in onNativeError on the main looper. */
public class Native {
  public interface NativeListener {
    void onNativeReady(Native nativeObject, CustomEventNative customEvent, NativeAd ad);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd ad);
  }

  private NativeListener listener;

  public Native(Context context) {
  }

  public void setListener(NativeListener listener) {
    this.listener = listener;
  }

  public void load(String inventoryHash) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        NativeListener current = listener;
        if (current != null) {
          current.onNativeError(new Exception("no fill"));
        }
      }
    });
  }
}
