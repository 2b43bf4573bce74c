// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdSpotManager {
  private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

  private InneractiveAdSpotManager() {
  }

  public static InneractiveAdSpotManager get() {
    return INSTANCE;
  }

  public InneractiveAdSpot createSpot() {
    return new InneractiveAdSpot();
  }
}
