// Stand-in for Tapjoy: no ads or offers are served here; every content request ends in no-fill.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** requestContent ends in onRequestFailure (no content) on the main looper. */
public class TJPlacement {
  private final String name;
  private final TJPlacementListener listener;

  public TJPlacement(Context context, String name, TJPlacementListener listener) {
    this.name = name;
    this.listener = listener;
  }

  public String getName() {
    return name;
  }

  public void requestContent() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onRequestFailure(TJPlacement.this, new TJError(0, "No content available"));
        }
      }
    });
  }

  public boolean isContentReady() {
    return false;
  }

  /** There is never content to show. */
  public void showContent() {
  }
}
