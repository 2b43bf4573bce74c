// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.util.view;

import android.content.res.Resources;

public final class ScreenUtils {
  /** Display density of the device. */
  public static final float density = Resources.getSystem().getDisplayMetrics().density;

  private ScreenUtils() {
  }
}
