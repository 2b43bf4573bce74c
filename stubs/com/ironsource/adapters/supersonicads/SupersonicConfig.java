// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.adapters.supersonicads;

import java.util.Map;

public final class SupersonicConfig {
  private static final SupersonicConfig INSTANCE = new SupersonicConfig();

  private SupersonicConfig() {
  }

  public static SupersonicConfig getConfigObj() {
    return INSTANCE;
  }

  /** Custom parameters for offerwall requests; no request is sent, so none is kept. */
  public void setOfferwallCustomParams(Map<String, String> params) {
  }
}
