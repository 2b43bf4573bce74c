// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
  private InneractiveFullscreenAdEventsListener listener;

  public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
    this.listener = listener;
  }

  /** There is never an ad to show. */
  public void show(Activity activity) {
  }
}
