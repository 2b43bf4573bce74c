// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
  /** The configuration map for the app id and key; the caller may add entries before init. */
  public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
    Map<String, String> map = new HashMap<>();
    map.put("appId", appId);
    map.put("appKey", appKey);
    return map;
  }

  /** Succeeds and does nothing. */
  public void init(Map<String, String> configuration, Context context) {
  }
}
