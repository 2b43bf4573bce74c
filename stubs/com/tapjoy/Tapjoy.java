// Stand-in for Tapjoy: no ads or offers are served here; every content request ends in no-fill.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
  private Tapjoy() {
  }

  /** Connecting succeeds: the listener hears onConnectSuccess on the main looper. */
  public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags,
      final TJConnectListener listener) {
    if (listener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          listener.onConnectSuccess();
        }
      });
    }
    return true;
  }

  public static void setUserID(String id) {
  }

  public static void setDebugEnabled(boolean enabled) {
  }

  public static void onActivityStart(Activity activity) {
  }

  public static void onActivityStop(Activity activity) {
  }
}
