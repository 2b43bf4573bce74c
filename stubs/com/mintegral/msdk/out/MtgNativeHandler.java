// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** load ends in onAdLoadError on the main looper. */
public class MtgNativeHandler {
  private NativeListener.NativeAdListener listener;
  private boolean released;

  public MtgNativeHandler(Map<String, Object> properties, Context context) {
  }

  /** A new, mutable property map for the unit id. */
  public static Map<String, Object> getNativeProperties(String unitId) {
    Map<String, Object> map = new HashMap<>();
    map.put("unit_id", unitId);
    return map;
  }

  public void addTemplate(NativeListener.Template template) {
  }

  public void setAdListener(NativeListener.NativeAdListener listener) {
    this.listener = listener;
  }

  public boolean load() {
    released = false;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        NativeListener.NativeAdListener current = listener;
        if (!released && current != null) {
          current.onAdLoadError("no fill");
        }
      }
    });
    return true;
  }

  public void registerView(View view, Campaign campaign) {
  }

  public void unregisterView(View view, Campaign campaign) {
  }

  public void release() {
    released = true;
    listener = null;
  }
}
