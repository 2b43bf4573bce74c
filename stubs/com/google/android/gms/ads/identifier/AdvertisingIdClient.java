// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/** No advertising-ID service is reachable here. */
public final class AdvertisingIdClient {
  private AdvertisingIdClient() {
  }

  /** Always throws IOException: the advertising-ID service is not available. */
  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    throw new IOException("advertising-ID service not available");
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTracking;

    public Info(String id, boolean limitAdTracking) {
      this.id = id;
      this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTracking;
    }
  }
}
