// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
  /** Would place the banner into the container; there is none to place. */
  public void bindView(ViewGroup container) {
  }
}
