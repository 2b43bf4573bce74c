/*
 * Native ad backed by a Facebook ads library object: fillHolder writes text from that object into
 * a view holder, and onHidden then registers the container, media view and clickable views with
 * the ad's controller. holder is set by fillHolder and cleared by resume and onShown, so onHidden
 * registers only while a holder is bound. In landscape an existing holder is reused instead of
 * inflating a new one.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeAd extends AbstractNativeAd {
  private static final Logger LOG = Logger.createLogger().tag("FacebookNativeAd").reset();
  private com.facebook.ads.aUx nativeAd;

  public FacebookNativeAd(AdHost adHost, String placementId, String adType, String tag,
      com.facebook.ads.u269 ad, int loadId, AdEventListener listener) {
    super(adHost, placementId, adType, tag, loadId, listener);
    this.priority = loadId;
    nativeAd = (com.facebook.ads.aUx) ad;
  }

  @Override public final void onHidden() {
    if (holder == null) {
      LOG.info("AdView has not been created!");
    } else {
      LOG.warn("Show FacebookAd");
      // Only views present in this layout become clickable; the main image is also made visible
      // here.
      List<View> clickableViews = new ArrayList<>();
      if (holder.getIconView() != null) {
        clickableViews.add(holder.getIconView());
      }
      if (holder.getAdView() != null) {
        clickableViews.add(holder.getAdView());
      }
      if (holder.getMainImageView() != null) {
        clickableViews.add(holder.getMainImageView());
        holder.getMainImageView().setVisibility(View.VISIBLE);
      }
      // The holder must implement NativeAdViewHolder, or these casts throw.
      if (((NativeAdViewHolder) holder).getMediaView() != null) {
        clickableViews.add(((NativeAdViewHolder) holder).getMediaView());
      }
      // register the ad views for interaction
      com.facebook.ads.aUx ad = nativeAd;
      ViewGroup adContainer = holder.getAdContainer();
      MediaView mediaView = ((NativeAdViewHolder) holder).getMediaView();
      ImageView mainImageView = holder.getMainImageView();
      if (mainImageView != null) {
        com.facebook.ads.internal.t.e.a(ad.controller.i(), mainImageView);
      }
      if (mediaView != null) {
        mediaView.setNativeAd(ad);
      }
      if (0 != 0) {
        ((MediaView) null).ˏ(ad, false);
      }
      if (clickableViews != null) {
        ad.controller.a(adContainer, mediaView, clickableViews);
      } else {
        ad.controller.a(adContainer, mediaView);
      }
    }
  }

  @Override public final View getViewForOrientation(boolean isPortrait, int pageStyle) {
    LOG.warn("Creating FacebookAd view");
    ViewGroup adContainer;
    // Only landscape reuses the bound holder; portrait, or no holder yet, inflates a fresh one
    // through the superclass and fills it.
    if (holder != null && !isPortrait) {
      adContainer = holder.getAdContainer();
    } else {
      super.getViewForOrientation(isPortrait, pageStyle);
      fillHolder(holder);
      adContainer = holder.getAdContainer();
    }
    return adContainer;
  }

  /**
   * Fills the supplied holder, adopts it as holder, then registers its views right away.
   */
  @Override public final void setListener(AdView2 viewHolder) {
    LOG.warn("FacebookAd bind to holder");
    fillHolder(viewHolder);
    onHidden();
  }

  private void fillHolder(AdView2 ad) {
    ad.setHeadline(nativeAd.controller.a("call_to_action"));
    ad.setCallToAction(nativeAd.controller.a("advertiser_name"));
    ad.setAdvertiser(nativeAd.controller.l());
    ad.setStore(nativeAd.controller.a("sponsored_translation"));
    // Ad choices and sponsor text are set only on holders implementing NativeAdViewHolder.
    if (ad instanceof NativeAdViewHolder) {
      ((NativeAdViewHolder) ad).showAdChoices(nativeAd);
      ((NativeAdViewHolder) ad).setSponsorText(nativeAd.controller.p());
    }
    holder = ad;
  }

  /**
   * Dropping holder means a later onHidden only logs instead of registering views again.
   */
  @Override public final void resume() {
    LOG.warn("FacebookAd detached");
    nativeAd.controller.z();
    holder = null;
  }

  @Override public final void onShown() {
    nativeAd.controller.d();
    holder = null;
  }
}
