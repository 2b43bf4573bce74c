// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.enums;

/** Ad vendor of a unit; the app names no constant of it. */
public enum Vendor {
  
}
