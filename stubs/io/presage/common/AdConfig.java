// Stand-in for Ogury (Presage): no ads are served here; every request ends in no-fill.
package io.presage.common;

public class AdConfig {
  private final String adUnitId;

  public AdConfig(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
