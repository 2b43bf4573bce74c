// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

public class AppInfo {
  private String siteId;

  public AppInfo setSiteId(String siteId) {
    this.siteId = siteId;
    return this;
  }

  public String getSiteId() {
    return siteId;
  }
}
