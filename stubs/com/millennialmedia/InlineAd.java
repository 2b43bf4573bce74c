// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** request ends in onRequestFailed (no ads) on the main looper; the container stays empty. */
public class InlineAd {
  public interface InlineListener {
    void onRequestSucceeded(InlineAd ad);

    void onRequestFailed(InlineAd ad, InlineErrorStatus status);

    void onClicked(InlineAd ad);

    void onResize(InlineAd ad, int width, int height);

    void onResized(InlineAd ad, int width, int height, boolean isClosed);

    void onExpanded(InlineAd ad);

    void onCollapsed(InlineAd ad);

    void onAdLeftApplication(InlineAd ad);
  }

  public static class InlineErrorStatus extends ErrorStatus {
    public InlineErrorStatus(int errorCode, String description) {
      super(errorCode, description);
    }
  }

  public static final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
  }

  public static class InlineAdMetadata {
    public InlineAdMetadata setAdSize(AdSize adSize) {
      return this;
    }
  }

  private InlineListener listener;

  private InlineAd() {
  }

  public static InlineAd createInstance(String placementId, ViewGroup container) throws MMException {
    return new InlineAd();
  }

  public void setListener(InlineListener listener) {
    this.listener = listener;
  }

  public void setRefreshInterval(int refreshInterval) {
  }

  public void request(InlineAdMetadata metadata) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        InlineListener current = listener;
        if (current != null) {
          current.onRequestFailed(InlineAd.this, new InlineErrorStatus(ErrorStatus.NO_ADS, "No ads"));
        }
      }
    });
  }
}
