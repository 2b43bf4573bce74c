// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal.overlay;

/** Describes an ad overlay to open; none is ever opened. */
public final class AdOverlayInfoParcel {
}
