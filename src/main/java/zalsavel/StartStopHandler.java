/*
 * Sets the AdView3 target running on a start key and stopped on a stop key; with both keys
 * present, stop wins because it is checked last.
 */
package zalsavel;

import com.google.android.gms.ads.internal.gmsg.zzu;

import java.util.Map;

public final class StartStopHandler implements zzu {

  @Override
  public void zza(Object o, Map map) {
    AdView3 adView = (AdView3) o;
    if (map.keySet().contains("start")) {
      adView.setRunning(true);
    }
    if (map.keySet().contains("stop")) {
      adView.setRunning(false);
    }
  }
}
