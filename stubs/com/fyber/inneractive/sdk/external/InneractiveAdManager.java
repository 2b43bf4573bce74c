// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public final class InneractiveAdManager {
  private InneractiveAdManager() {
  }

  /** Succeeds and does nothing. */
  public static void initialize(Context context, String appId) {
  }
}
