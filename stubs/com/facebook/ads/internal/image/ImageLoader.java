// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.image;

import android.widget.ImageView;

public final class ImageLoader {
  private ImageLoader() {
  }

  /** Loads an ad image into a view; nothing is fetched (no network). */
  public static void loadInto(AdImage image, ImageView view) {
  }
}
