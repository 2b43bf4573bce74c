// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.widget.ImageView;

public final class NativeImageHelper {
  private NativeImageHelper() {
  }

  /** Would load the image at the URL; nothing is fetched (no network). */
  public static void loadImageView(String url, ImageView imageView) {
  }
}
