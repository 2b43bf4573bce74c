// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.enums;


public enum Orientation {
  USER, LANDSCAPE, PORTRAIT
}
