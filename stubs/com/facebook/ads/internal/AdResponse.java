// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal;

/** Server response of a native ad; none ever arrives. */
public final class AdResponse {
  public boolean shouldShowAdChoices() {
    return false;
  }
}
