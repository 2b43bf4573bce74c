// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.ISNAdView;

import android.app.Activity;
import android.widget.FrameLayout;

/** An empty banner view. */
public class ISNAdView extends FrameLayout {
  public ISNAdView(Activity activity, String name, Object listener) {
    super(activity);
  }

  /** The view never has events to forward to the controller. */
  public void setControllerDelegate(Object delegate) {
  }
}
