/*
 * Native ad backed by a FlurryAdNative: the constructor copies text, image URLs, branding logo and
 * rating out of the ad's assets once, and fillHolder writes them into a view holder, loading the
 * video or image and the branding logo via Glide. Page styles 4 and 5 use a dedicated Flurry
 * layout kept in customView; other styles use the superclass holder. onHidden attaches Flurry
 * tracking to the holder's container, and onShown removes tracking, destroys the Flurry ad and
 * clears holder.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.flurry.android.ads.FlurryAdNative;
import com.zalsavel.mangarock.android.app.R;

public final class FlurryNativeAd extends AbstractNativeAd {
  private static final Logger LOG = Logger.createLogger().tag("FlurryNativeAd").reset();
  private String headline;
  private String callToAction;
  private String summary;
  private String sourceName;
  private String originalImageUrl;
  private String hqImageUrl;
  private float rating;
  private FlurryAdNative flurryAd;
  private View customView;
  private String brandingLogoUrl;

  public FlurryNativeAd(AdHost adHost, String placementId, String adType,
      String tag, FlurryAdNative ad, int loadId, AdEventListener listener) {
    super(adHost, placementId, adType, tag, loadId, listener);
    this.priority = loadId;
    this.flurryAd = ad;
    // Each asset is optional; a missing one leaves its field null.
    if (flurryAd.getAsset("summary") != null) {
      summary = flurryAd.getAsset("summary").getValue();
    }
    if (flurryAd.getAsset("headline") != null) {
      headline = flurryAd.getAsset("headline").getValue();
    }
    if (flurryAd.getAsset("secOrigImg") != null) {
      originalImageUrl = flurryAd.getAsset("secOrigImg").getValue();
    }
    if (flurryAd.getAsset("secHqImage") != null) {
      hqImageUrl = flurryAd.getAsset("secHqImage").getValue();
    }
    // The secImage asset is used only when secHqImage is missing or empty.
    if (hqImageUrl == null || "".equals(hqImageUrl)) {
      if (flurryAd.getAsset("secImage") != null) {
        hqImageUrl = flurryAd.getAsset("secImage").getValue();
      }
    }
    if (flurryAd.getAsset("source") != null) {
      sourceName = flurryAd.getAsset("source").getValue();
    }
    if (flurryAd.getAsset("callToAction") != null) {
      callToAction = flurryAd.getAsset("callToAction").getValue();
    }
    // secHqBrandingLogo wins over secBrandingLogo; with neither, the logo URL stays null.
    if (flurryAd.getAsset("secHqBrandingLogo") != null) {
      brandingLogoUrl = flurryAd.getAsset("secHqBrandingLogo").getValue();
    } else if (flurryAd.getAsset("secBrandingLogo") != null) {
      brandingLogoUrl = flurryAd.getAsset("secBrandingLogo").getValue();
    }
    // get rating
    try {
      rating = 0f;
      if (flurryAd.getAsset("appRating") != null) {
        String ratingText = flurryAd.getAsset("appRating").getValue();

        // Expects "value/scale" with integers: "8/10" gives 8 * 5 / 10 = 4.0. A missing slash or a
        // non-integer part such as "4.5/5" throws, and the catch leaves the rating at 0.
        String[] textArray = ratingText.split("/");
        int ratingScale = Integer.valueOf(textArray[1]);
        int ratingValue = Integer.valueOf(textArray[0]);

        // we will always normalize ratings out of five
        rating = ratingValue * 5.0F / ratingScale;
      }
    } catch (Exception e) {
      rating = 0f;
      LOG.info("get rating value " + e);
    }
  }

  /**
   * Writes the cached values into the given holder and adopts it as holder. Video ads load the
   * videoUrl asset into the aspectRatioFrameLayout inside the ad-choices container and post a
   * LayoutRequester to run after the current UI pass; other ads pass the HQ image URL instead.
   */
  private void fillHolder(AdView2 adView2) {
    adView2.setHeadline(callToAction);
    adView2.setCallToAction(headline);
    adView2.setAdvertiser(summary);
    adView2.setRating(rating);
    // this method sets up the proper tracking for a video AdAsset
    if (flurryAd.isVideoAd()) {
      ViewGroup videoContainer = (ViewGroup)
          adView2.getAdChoicesContainer().findViewById(R.id.aspectRatioFrameLayout);
      flurryAd.getAsset("videoUrl").loadAssetIntoView(videoContainer);
      videoContainer.post(new LayoutRequester(videoContainer));
    } else {
      adView2.setPrice(hqImageUrl);
    }
    Activity activity = getActivity();
    // Holders implementing SponsoredImageCallback get the source name and handle the sponsor image
    // themselves; others show the sponsor container and get the original image only while the
    // activity is alive.
    if (adView2 instanceof SponsoredImageCallback) {
      ((SponsoredImageCallback) adView2).onImageUrl(sourceName);
    } else {
      FrameLayout sponsorImageContainer = (FrameLayout)
          adView2.getAdContainer().findViewById(R.id.sponsored_image_container_mopub);
      if (sponsorImageContainer != null) sponsorImageContainer.setVisibility(View.VISIBLE);
      boolean activityCheck =
          activity != null && !activity.isFinishing() && !activity.isDestroyed();
      if (activityCheck) {
        adView2.setBody(originalImageUrl);
      }
    }
    ImageView logo = (ImageView) adView2.getAdContainer().findViewById(R.id.sponsored_image);
    if (logo != null) {
      logo.setVisibility(View.VISIBLE);
      boolean activityCheck =
          activity != null && !activity.isFinishing() && !activity.isDestroyed();
      // Glide gets the activity only while it is alive, since Glide rejects a destroyed activity;
      // otherwise it gets the fallback context from getContext.
      Context context = activityCheck ? activity : getContext();
      ((DrawableTypeRequest) Glide.with(context).from(String.class).load(brandingLogoUrl))
          .into(logo);
    }
    holder = adView2;
  }

  @Override public final View getViewForOrientation(boolean isPortrait, int pageStyle) {
    LOG.warn("Creating FlurryAd view");
    // page styles 5 (landscape) and 4 use the dedicated Flurry layouts
    if (pageStyle == 5 || pageStyle == 4) {
      // Landscape reuses an already built customView without refilling it; portrait always
      // inflates a new layout and holder.
      if (customView == null || isPortrait) {
        int layout = pageStyle == 5
            ? R.layout.v3_item_native_ad_page_style_landscape_flurry
            : R.layout.v3_item_native_ad_page_style_portrait_flurry;
        customView = View.inflate(getContext(), layout, null);
        holder = new FlurryAdViewHolder(customView, pageStyle);
      } else {
        return customView;
      }
    } else {
      // Other styles likewise reuse holder in landscape and let the superclass inflate otherwise.
      if (isPortrait || holder == null) {
        super.getViewForOrientation(isPortrait, pageStyle);
      } else {
        return holder.getAdContainer();
      }
    }
    // Only freshly inflated holders reach here; for example pageStyle 5 in landscape with
    // customView set returns early and is not refilled.
    fillHolder(holder);
    return holder.getAdContainer();
  }

  @Override public final void setListener(AdView2 viewHolder) {
    fillHolder(viewHolder);
    onHidden();
  }

  /**
   * Removes customView from the holder's container when both exist; holder itself is left set.
   */
  @Override public final void resume() {
    LOG.warn("FlurryAd detached");
    if (holder != null) {
      if (customView != null) {
        holder.getAdContainer().removeView(customView);
      }
    }
  }

  /**
   * After this, holder is null, so a later onHidden only logs.
   */
  @Override public final void onShown() {
    LOG.info("destroy ads");
    if (flurryAd != null) {
      flurryAd.removeTrackingView();
      flurryAd.destroy();
    }
    holder = null;
  }

  /**
   * Requires a bound holder from fillHolder first; without one it only logs.
   */
  @Override public final void onHidden() {
    if (holder == null) {
      LOG.info("AdView has not been created!");
    } else {
      LOG.warn("Show FlurryAd");
      flurryAd.setTrackingView(holder.getAdContainer());
    }
  }
}
