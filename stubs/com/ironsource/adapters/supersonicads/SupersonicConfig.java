// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.adapters.supersonicads;

import java.util.HashMap;
import java.util.Map;

public final class SupersonicConfig {
  private static final SupersonicConfig INSTANCE = new SupersonicConfig();

  private final Map<String, String> offerwallCustomParams = new HashMap<>();

  private SupersonicConfig() {
  }

  public static SupersonicConfig getConfigObj() {
    return INSTANCE;
  }

  /** Keeps the custom parameters sent with offerwall requests. */
  public void setOfferwallCustomParams(Map<String, String> params) {
    offerwallCustomParams.clear();
    if (params != null) {
      offerwallCustomParams.putAll(params);
    }
  }

  public Map<String, String> getOfferwallCustomParams() {
    return offerwallCustomParams;
  }
}
