// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.out;

/** One served ad; none is ever served. */
public class Campaign {
  private String appName;
  private String appDesc;
  private String adCall;
  private double rating;
  private String iconUrl;
  private String imageUrl;

  public String getAppName() {
    return appName;
  }

  public String getAppDesc() {
    return appDesc;
  }

  public String getAdCall() {
    return adCall;
  }

  public double getRating() {
    return rating;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
