// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.mediation;

/** Maps a mediated native ad; none is ever loaded. */
public class UnifiedNativeAdMapper {
}
