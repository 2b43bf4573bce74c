/*
 * MoPub renderer for static native ads. createAdView inflates one of seven layouts chosen by the
 * public layoutType, and renderAdView fills that view from a StaticNativeAd using the view ids
 * held in the ViewBinder. The holder for each view is cached in a WeakHashMap keyed by the view,
 * so rendering the same view again reuses its holder, and the entry can be dropped once the view
 * is no longer referenced. layoutType must be set before createAdView, as MopubNativeAd does
 * before asking the SDK for a view.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;
import com.zalsavel.mangarock.android.app.R;

import java.math.BigDecimal;
import java.util.WeakHashMap;

public final class MoPubNativeRenderer implements MoPubAdRenderer {
    private final ViewBinder binder;
    @VisibleForTesting
    final WeakHashMap<View, MoPubViewHolder> holders = new WeakHashMap<View, MoPubViewHolder>();

    public MoPubNativeRenderer(ViewBinder viewBinder) {
        binder = viewBinder;
    }

    /**
     * Read by createAdView on every call, so the last value written before that call decides the
     * layout.
     */
    public int layoutType;

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        int layoutId = 0;
        // Types 2 to 8 each map to a layout, for example 8 to the bottom style and 6 to the grid
        // item style; the default 0, or any other value, throws IllegalStateException.
        switch (layoutType) {
            case 8:
                layoutId = R.layout.v3_item_native_ad_bottom_style;
                break;
            case 4:
                layoutId = R.layout.v3_item_native_ad_page_style_portrait;
                break;
            case 5:
                layoutId = R.layout.v3_item_native_ad_page_style_landscape;
                break;
            case 2:
                layoutId = R.layout.v3_item_native_ad_list_style_portrait;
                break;
            case 3:
                layoutId = R.layout.v3_item_native_ad_list_style_landscape;
                break;
            case 7:
                layoutId = R.layout.v3_item_native_ad_item_list_style;
                break;
            case 6:
                layoutId = R.layout.v3_item_native_ad_item_grid_style;
                break;
            default:
                throw new IllegalStateException("adType must be one of 7 adTypes defined in Constants");
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against parent with attachToRoot false applies its layout params without
        // adding the view; parent may be null, which is what MopubNativeAd passes.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
        // The cast relies on supports() having accepted the ad; any other BaseNativeAd type throws
        // ClassCastException here.
        StaticNativeAd staticNativeAd = (StaticNativeAd) ad;
        MoPubViewHolder holder = holders.get(view);
        // The first render of a view builds the holder from the binder's ids; later renders of
        // that view skip the findViewById lookups.
        if (holder == null) {
            holder = MoPubViewHolder.fromView(view, binder);
            holders.put(view, holder);
        }

        NativeRendererHelper.addTextView(holder.title, staticNativeAd.getTitle());
        NativeRendererHelper.addTextView(holder.text, staticNativeAd.getText());
        NativeRendererHelper.addTextView(holder.callToAction, staticNativeAd.getCallToAction());

        NativeImageHelper.loadImageView(staticNativeAd.getMainImageUrl(), holder.mainImage);
        NativeImageHelper.loadImageView(staticNativeAd.getIconImageUrl(), holder.iconImage);

        NativeRendererHelper.addPrivacyInformationIcon(holder.privacyIcon, staticNativeAd.getPrivacyInformationIconImageUrl(), staticNativeAd.getPrivacyInformationIconClickThroughUrl());

        // The privacy icon's container is made visible whenever the icon exists and has a View
        // parent.
        if (holder.privacyIcon != null && holder.privacyIcon.getParent() instanceof View) {
            ((View) holder.privacyIcon.getParent()).setVisibility(View.VISIBLE);
        }

        if (holder.mainImage != null) {
            holder.mainImage.setVisibility(View.VISIBLE);
        }

        // A null star rating hides the bar; a rating such as 4.5 is converted through BigDecimal
        // to 4.5f and the bar is shown.
        if (staticNativeAd.getStarRating() != null) {
            BigDecimal starRate = new BigDecimal(staticNativeAd.getStarRating());
            if (holder.ratingBar != null) {
                holder.ratingBar.setRating(starRate.floatValue());
                holder.ratingBar.setVisibility(View.VISIBLE);
            }
        } else if (holder.ratingBar != null) {
            holder.ratingBar.setVisibility(View.GONE);
        }

        // Extras are bound through the binder's key-to-view-id map, after which the root view is
        // made visible.
        NativeRendererHelper.updateExtras(holder.view, binder.extras, staticNativeAd.getExtras());
        if (holder.view != null) {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        // A null ad makes checkNotNull throw instead of returning false.
        Preconditions.checkNotNull(ad);
        return ad instanceof StaticNativeAd;
    }
}
