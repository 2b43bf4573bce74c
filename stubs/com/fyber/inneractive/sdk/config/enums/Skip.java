// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.enums;

/** Skip setting of a video unit; the app names no constant of it. */
public enum Skip {
  
}
