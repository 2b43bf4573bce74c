// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** No advertising-ID service is reachable here. */
public final class AdvertisingIdClient {
  private AdvertisingIdClient() {
  }

  /** Always throws IOException: the advertising-ID service is not available. */
  public static Info getAdvertisingIdInfo(Context context)
      throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
    throw new IOException("advertising-ID service not available");
  }

  /** The advertising ID; never handed out here. */
  public static final class Info {
    private Info() {
    }

    public String getId() {
      return null;
    }
  }
}
