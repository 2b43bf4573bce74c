// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
  /** No ad is ever shown, so the listener is never called. */
  public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
  }

  /** There is never an ad to show. */
  public void show(Activity activity) {
  }
}
