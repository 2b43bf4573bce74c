// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.protocol;

public enum AdPlacementType {
  NATIVE_BANNER
}
