// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common.logging;

import android.util.Log;

public final class MoPubLog {
  private MoPubLog() {
  }

  public static void w(String message, Throwable throwable) {
    Log.w("MoPub", message, throwable);
  }
}
