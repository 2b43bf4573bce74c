// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.enums;

/** Display type of an ad unit; the app names no constant of it. */
public enum UnitDisplayType {
  
}
