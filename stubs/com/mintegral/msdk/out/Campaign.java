// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.out;

/** One served ad; none is ever served, so every field is missing. */
public class Campaign {
  public String getAppName() {
    return null;
  }

  public String getAppDesc() {
    return null;
  }

  public String getAdCall() {
    return null;
  }

  public double getRating() {
    return 0;
  }

  public String getIconUrl() {
    return null;
  }

  public String getImageUrl() {
    return null;
  }
}
