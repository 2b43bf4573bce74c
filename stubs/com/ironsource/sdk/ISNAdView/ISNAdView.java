// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.ISNAdView;

import android.app.Activity;
import android.widget.FrameLayout;

/** An empty banner view. */
public class ISNAdView extends FrameLayout {
  private final String name;
  private final Object listener;
  private Object controllerDelegate;

  public ISNAdView(Activity activity, String name, Object listener) {
    super(activity);
    this.name = name;
    this.listener = listener;
  }

  /** Keeps the object that forwards the view's events to the controller. */
  public void setControllerDelegate(Object delegate) {
    this.controllerDelegate = delegate;
  }
}
