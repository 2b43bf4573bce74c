// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

/** Opens ad overlays. */
public final class zzl {
  private zzl() {
  }

  /** Opens an overlay; with no ads there is none to open, so nothing happens. */
  public static void zza(Context context, AdOverlayInfoParcel info, boolean allowCustom) {
  }
}
