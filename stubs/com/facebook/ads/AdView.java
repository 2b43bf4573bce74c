// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.BannerAdController;

/** An empty banner view; loading ends in onError with no fill. */
public class AdView extends RelativeLayout implements Ad {
  /** Load entry point: ॱ.b(extraHints). */
  public final BannerAdController ॱ;

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
    this.ॱ = new BannerAdController(this);
  }

  public void setAdListener(AdListener listener) {
    ॱ.listener = listener;
  }

  /** Destroys the ad. */
  public void destroy() {
    ॱ.destroyed = true;
    ॱ.listener = null;
  }
}
