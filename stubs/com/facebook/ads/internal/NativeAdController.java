// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.image.AdImage;

import java.util.EnumSet;
import java.util.List;

/** State of a native ad. Loading ends in Listener.onError (no fill); no ad is ever loaded. */
public final class NativeAdController {
  public interface Listener {
    void onError(AdError error);
  }

  private Listener listener;
  private boolean destroyed;

  /** Sets the listener. */
  public void a(Listener listener) {
    this.listener = listener;
  }

  /** Loads; the listener hears onError (no fill) on the main looper. */
  public void a(EnumSet<CacheFlag> cacheFlags, String extraHints) {
    destroyed = false;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Listener current = listener;
        if (!destroyed && current != null) {
          current.onError(AdError.NO_FILL);
        }
      }
    });
  }

  /** Destroys the ad. */
  public void d() {
    destroyed = true;
    listener = null;
  }

  /** Unregisters the views registered for interaction. */
  public void z() {
  }

  /** The ad icon: none. */
  public AdImage i() {
    return null;
  }

  /** Advertiser text: none. */
  public String l() {
    return null;
  }

  /** Ad choices link text: none. */
  public String p() {
    return null;
  }

  /** A named text asset: none. */
  public String a(String key) {
    return null;
  }

  /** Registers views for interaction; with no ad there is nothing to register. */
  public void a(ViewGroup container, MediaView mediaView, List<View> clickableViews) {
  }

  public void a(ViewGroup container, MediaView mediaView) {
  }

  public void setAdLayout(NativeAdLayout layout) {
  }

  public boolean isAdLoaded() {
    return false;
  }

  public AdResponse getAdResponse() {
    return new AdResponse();
  }

  public String getAdChoicesText() {
    return null;
  }

  public AdImage getAdChoicesIcon() {
    return null;
  }

  public void onAdChoicesClicked() {
  }
}
