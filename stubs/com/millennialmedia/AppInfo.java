// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

public class AppInfo {
  public AppInfo setSiteId(String siteId) {
    return this;
  }
}
