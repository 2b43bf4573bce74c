// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

/** requestAd ends in onInneractiveFailedAdRequest(NO_FILL) on the main looper. */
public class InneractiveAdSpot {
  public interface RequestListener {
    void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot);

    void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode);
  }

  private RequestListener listener;
  private boolean destroyed;

  InneractiveAdSpot() {
  }

  public void setRequestListener(RequestListener listener) {
    this.listener = listener;
  }

  /** Controllers present a served ad; none is served. */
  public void addUnitController(InneractiveUnitController controller) {
  }

  public void requestAd(InneractiveAdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        RequestListener current = listener;
        if (!destroyed && current != null) {
          current.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
        }
      }
    });
  }

  public boolean isReady() {
    return false;
  }

  /** The controller chosen for a served ad: none, since nothing is served. */
  public InneractiveUnitController getSelectedUnitController() {
    return null;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
