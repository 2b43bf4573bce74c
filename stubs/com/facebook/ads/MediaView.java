// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view. */
public class MediaView extends FrameLayout {
  public MediaView(Context context) {
    super(context);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Binds a native ad; nothing is shown. */
  public void setNativeAd(u456 ad) {
  }

  /** Binds a native ad with the autoplay choice; nothing is shown. */
  public void ˏ(u456 ad, boolean autoplay) {
  }
}
