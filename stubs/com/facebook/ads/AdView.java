// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.BannerAdController;

/** An empty banner view; loading ends in onError with no fill. */
public class AdView extends RelativeLayout implements Ad {
  /** Load entry point: controller.b(extraHints). */
  public final BannerAdController controller;

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
    this.controller = new BannerAdController(this);
  }

  public void setAdListener(AdListener listener) {
    controller.listener = listener;
  }

  /** Destroys the ad. */
  public void destroy() {
    controller.destroyed = true;
    controller.listener = null;
  }
}
