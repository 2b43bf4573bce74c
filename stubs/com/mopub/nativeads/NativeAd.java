// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A loaded native ad with its renderer; none is ever loaded. */
public class NativeAd {
  public interface MoPubNativeEventListener {
    void onImpression(View view);

    void onClick(View view);
  }

  private final MoPubAdRenderer renderer;
  private final BaseNativeAd ad;

  public NativeAd(MoPubAdRenderer renderer, BaseNativeAd ad) {
    this.renderer = renderer;
    this.ad = ad;
  }

  /** Impressions and clicks are never tracked here, so the listener is not called. */
  public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
  }

  public MoPubAdRenderer getMoPubAdRenderer() {
    return renderer;
  }

  public View createAdView(Context context, ViewGroup parent) {
    return renderer.createAdView(context, parent);
  }

  public void renderAdView(View view) {
    renderer.renderAdView(view, ad);
  }

  /** Tracks impressions and clicks on the view; no tracking is done here. */
  public void prepare(View view) {
  }

  public void clear(View view) {
  }

  public void destroy() {
  }
}
