// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.util.view;

import android.view.View;

/** Marks a view as part of the ad's own UI. */
public enum ViewTag {
  INTERNAL_AD_CHOICES_ICON;

  /** Marks the view; the mark is only read by the ad SDK, so nothing is stored. */
  public static void apply(View view, ViewTag tag) {
  }
}
