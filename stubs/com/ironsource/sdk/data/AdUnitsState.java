// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.data;

import java.util.ArrayList;

/** Ad unit state kept across controller restarts. */
public class AdUnitsState {
  /** Demand sources with an interstitial load in progress. */
  public final ArrayList<String> ʽ = new ArrayList<>();
}
