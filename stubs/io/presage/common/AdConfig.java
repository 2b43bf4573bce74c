// Stand-in for Ogury (Presage): no ads are served here; every request ends in no-fill.
package io.presage.common;

public class AdConfig {
  public AdConfig(String adUnitId) {
  }
}
