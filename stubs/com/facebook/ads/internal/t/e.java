// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.t;

import android.widget.ImageView;

import com.facebook.ads.internal.image.AdImage;

/** Ad image loading. */
public final class e {
  private e() {
  }

  /** Loads an ad image into a view; nothing is fetched (no network). */
  public static void a(AdImage image, ImageView view) {
  }
}
