// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.out;

import java.util.List;

public final class NativeListener {
  private NativeListener() {
  }

  public interface NativeAdListener {
    void onAdLoaded(List<Campaign> campaigns, int template);

    void onAdLoadError(String message);

    void onAdClick(Campaign campaign);

    void onLoggingImpression(int adSourceType);
  }

  /** Ad template and count to request. */
  public static final class Template {
    public Template(int id, int adNum) {
    }
  }
}
