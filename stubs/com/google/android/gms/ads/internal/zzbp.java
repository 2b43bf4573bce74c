// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;

/** Ad view touch tracking. */
public class zzbp {
  /** The touch signal collector; none without an ad. */
  public static TouchCollector touchCollector(zzbp owner) {
    return null;
  }

  public interface TouchCollector {
    void addTouchEvent(MotionEvent event);
  }
}
