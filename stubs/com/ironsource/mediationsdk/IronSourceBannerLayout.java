// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view. */
public class IronSourceBannerLayout extends FrameLayout {
  public IronSourceBannerLayout(Context context) {
    super(context);
  }

  /** No banner ever loads, so the app's banner listener is never called. */
  public void setBannerListener(Object listener) {
  }
}
