/*
 * Adapts a Facebook SDK native ad to the app's ad view holders. Binding copies the ad's text
 * fields into a holder and stores that holder. onHidden then registers the holder's container,
 * icon and clickable views with the ad's controller. resume and onShown make a controller call and
 * clear the holder. The holder field, set only by bindViewElements, is the shared state: onHidden
 * does nothing until a holder is bound, and getViewForOrientation reuses the bound container for
 * portrait requests.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeBanner extends AbstractNativeAd {
    private static final Logger logger = Logger.createLogger().tag("NativeFacebookBanner").reset();
    private com.facebook.ads.AuX nativeAd;

    public FacebookNativeBanner(AdHost mediator, String adUnitId, String source, String pid, com.facebook.ads.u269 ad, int viewType, AdEventListener adDismissedListener) {
        super(mediator, adUnitId, source, pid, viewType, adDismissedListener);
        // priority is set from the view type, so the two always hold the same value for this ad.
        this.priority = viewType;
        this.nativeAd = (com.facebook.ads.AuX) ad;
    }

    @Override
    public void setListener(AdView2 itemHolder) {
        logger.warn("bind to holder");
        bindViewElements(itemHolder);
        onHidden();
    }

    @Override
    public void resume() {
        logger.warn("FacebookBanner detached");
        nativeAd.controller.z();
        holder = null;
    }

    @Override
    public View getViewForOrientation(boolean landscape, int viewType) {
        logger.warn("Creating FacebookBanner view");
        // Portrait requests reuse the container of an already bound holder. Landscape requests, or
        // requests made before any binding, run the superclass version first and then rebind
        // whatever holder that leaves in the field, so the field must be non-null after the super
        // call.
        if (holder != null && !landscape) {
            return holder.getAdContainer();
        }
        super.getViewForOrientation(landscape, viewType);
        bindViewElements(holder);
        return holder.getAdContainer();
    }

    private void bindViewElements(AdView2 viewHolder) {
        viewHolder.setHeadline(nativeAd.controller.a("call_to_action"));
        viewHolder.setCallToAction(nativeAd.controller.a("advertiser_name"));
        viewHolder.setAdvertiser(nativeAd.controller.l());
        viewHolder.setStore(nativeAd.controller.a("sponsored_translation"));
        // Ad-choices and sponsor text are set only for NativeAdViewHolder holders; other holder
        // types get just the four text fields.
        if (viewHolder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) viewHolder).showAdChoices(nativeAd);
            ((NativeAdViewHolder) viewHolder).setSponsorText(nativeAd.controller.p());
        }
        // The holder is stored last so that onHidden, which runs right after binding in
        // setListener, finds it.
        holder = viewHolder;
    }

    @Override
    public void onShown() {
        nativeAd.controller.d();
        holder = null;
    }

    @Override
    public void onHidden() {
        if (holder == null) {
            logger.info("AdView has not been created!");
            return;
        }

        logger.warn("Show ads");
        // The ad view and the main image form the clickable set; a holder with neither registers
        // an empty list.
        List<View> clickableViews = new ArrayList<>();
        if (holder.getAdView() != null) {
            clickableViews.add(holder.getAdView());
        }

        if (holder.getMainImageView() != null) {
            clickableViews.add(holder.getMainImageView());
            holder.getMainImageView().setVisibility(View.VISIBLE);
        }
        com.facebook.ads.u456 ad = nativeAd;
        ViewGroup container = holder.getAdContainer();
        // The cast requires the bound holder to be a NativeAdViewHolder; any other holder type
        // throws ClassCastException here.
        MediaView iconView = ((NativeAdViewHolder) holder).getAdIconView();
        if (iconView != null) {
            iconView.ˏ(ad, true);
        }
        // register the container and clickable views for interaction
        ad.controller.a(container, iconView, clickableViews);
    }
}
