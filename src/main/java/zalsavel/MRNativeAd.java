/*
 * Native ad built from an AdDataResponse: bindHolder writes its banner, icon, text, sponsored
 * label and aspect ratio into a view holder and installs one MrAdClickListener on the container
 * and ad view. onHidden calls shouldShowPostscriptMRAd and reportLoad only while a holder is
 * bound, and resume and onShown drop the holder. isExpired always returns false.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class MRNativeAd extends AbstractNativeAd {
  private static final Logger LOG = Logger.createLogger().tag("MRNativeAd").reset();
  AdDataResponse ad;
  NativeAdData adData;

  public MRNativeAd(AdHost placementId, String adType, String tag, String nativePlacement,
      AdDataResponse response, AdEventListener listener) {
    super(placementId, adType, tag, nativePlacement);
    this.listener = listener;
    this.ad = response;
    // adData is read once here, so the response must be non-null.
    this.adData = ad.adData;
  }

  @Override public final void setListener(AdView2 viewHolder) {
    LOG.warn("MRAd bind to holder");
    bindHolder(viewHolder);
    onHidden();
  }

  @Override public final void onHidden() {
    if (holder == null) {
      LOG.info("AdView has not been created!");
    } else {
      ad.shouldShowPostscriptMRAd();
      LOG.warn("Logging impression");
      super.reportLoad();
    }
  }

  @Override public final View getViewForOrientation(boolean isPortrait, int pageStyle) {
    LOG.warn("Creating MRAd view");
    ViewGroup adContainer;
    // Landscape reuses the bound holder; portrait, or no holder yet, inflates a new one and binds
    // it.
    if (holder != null && !isPortrait) {
      adContainer = holder.getAdContainer();
    } else {
      super.getViewForOrientation(isPortrait, pageStyle);
      bindHolder(holder);
      adContainer = holder.getAdContainer();
    }
    return adContainer;
  }

  private void bindHolder(AdView2 viewHolder) {
    viewHolder.setPrice(adData.bannerUrl);
    viewHolder.setBody(adData.iconUrl);
    viewHolder.setCallToAction(adData.titleText);
    viewHolder.setAdvertiser(adData.context);
    // The label is read from resources through getContext, which falls back to the application
    // context.
    viewHolder.setStore(getContext().getString(R.string.ad_sponsored));
    viewHolder.setHeadline(adData.callToAction);
    viewHolder.setRating(ad.getAspectRatio());
    viewHolder.setRating(ad.getAspectRatio());
    viewHolder.getAdContainer().setVisibility(View.VISIBLE);
    // One listener serves both the container and the ad view, so either tap opens the same link.
    View.OnClickListener onAdClickListener = new MrAdClickListener(this);
    viewHolder.getAdContainer().setOnClickListener(onAdClickListener);
    viewHolder.getAdView().setOnClickListener(onAdClickListener);
    holder = viewHolder;
  }

  @Override public final boolean isExpired() {
    return false;
  }

  @Override public final void resume() {
    LOG.warn("MRAd detached");
    holder = null;
  }

  @Override public final void onShown() {
    holder = null;
  }
}
