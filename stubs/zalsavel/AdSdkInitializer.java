// Stand-in for the ad SDK's start-up call: no ad network is reached here; ads answer no fill.
package zalsavel;

import android.app.Application;

public final class AdSdkInitializer {
  private AdSdkInitializer() {
  }

  /** Starts nothing: there is no ad network to start. */
  public static void init(Application application) {
  }
}
