// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener {
  void onAdImpression(InneractiveAdSpot adSpot);

  void onAdClicked(InneractiveAdSpot adSpot);

  void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

  void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);

  void onAdDismissed(InneractiveAdSpot adSpot);
}
