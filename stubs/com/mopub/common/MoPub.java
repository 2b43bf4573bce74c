// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

import android.content.Context;

public final class MoPub {
  private MoPub() {
  }

  /** Succeeds at once: the listener, if any, hears that initialization finished. */
  public static void initializeSdk(Context context, SdkConfiguration configuration,
      SdkInitializationListener listener) {
    if (listener != null) {
      listener.onInitializationFinished();
    }
  }
}
