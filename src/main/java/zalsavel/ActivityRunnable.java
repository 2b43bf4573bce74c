/*
 * Wraps a MillennialBannerAd and an Activity as a Runnable, so the static
 * MillennialBannerAd.onAdLoaded call on them can be deferred until run.
 */
package zalsavel;

import android.app.Activity;

final class ActivityRunnable implements Runnable {
  private final MillennialBannerAd owner;
  private final Activity activity;

  public ActivityRunnable(MillennialBannerAd owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override public final void run() {
    MillennialBannerAd.onAdLoaded(owner, activity);
  }
}
