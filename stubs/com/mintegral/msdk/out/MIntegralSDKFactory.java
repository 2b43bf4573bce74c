// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public final class MIntegralSDKFactory {
  private static final MIntegralSDK SDK = new MIntegralSDK();

  private MIntegralSDKFactory() {
  }

  public static MIntegralSDK getMIntegralSDK() {
    return SDK;
  }
}
