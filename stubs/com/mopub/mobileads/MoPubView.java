// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner view; loadAd ends in onBannerFailed(NO_FILL) on the main looper. */
public class MoPubView extends FrameLayout {
  public interface BannerAdListener {
    void onBannerLoaded(MoPubView banner);

    void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

    void onBannerClicked(MoPubView banner);

    void onBannerExpanded(MoPubView banner);

    void onBannerCollapsed(MoPubView banner);
  }

  private BannerAdListener listener;
  private boolean destroyed;

  public MoPubView(Context context) {
    super(context);
  }

  public MoPubView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAutorefreshEnabled(boolean enabled) {
  }

  public void setBannerAdListener(BannerAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        BannerAdListener current = listener;
        if (!destroyed && current != null) {
          current.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
        }
      }
    });
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
