// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** An empty banner view; load ends in onNoFill on the main looper. */
public class Banner extends RelativeLayout {
  public interface Listener {
    void onBannerError(Banner banner, Exception e);

    void onBannerLoaded(Banner banner);

    void onBannerClosed(Banner banner);

    void onBannerFinished();

    void onBannerClicked(Banner banner);

    void onNoFill(Banner banner);
  }

  private final Listener listener;

  public Banner(Context context, int width, int height, String inventoryHash, Listener listener) {
    super(context);
    this.listener = listener;
  }

  public void setRefresh(int seconds) {
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onNoFill(Banner.this);
        }
      }
    });
  }

  public void onPause() {
  }

  public void onResume() {
  }
}
