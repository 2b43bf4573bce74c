/*
 * Base for native-ad holders built on the rootView of AdViewWrapper: subclasses find the views,
 * and this class binds an ad slot and fills those views. bindAd hides the root when the slot is
 * null. Otherwise it swaps in the new slot, calls resetVisibility to hide the optional parts,
 * registers itself as the slot's listener and starts a load when the slot is not ready. The
 * setters then show the parts that receive content, and the image setters skip Glide once the
 * hosting activity is finishing or destroyed.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

public abstract class NativeAdViewHolderBase extends AdViewWrapper implements NativeAdViewHolder {
    protected AdChoicesView adChoicesView;
    protected FrameLayout adChoicesContainer;
    protected AdIconView adIconView;
    protected ImageView coverImage;
    protected MediaView mediaView;
    /**
     * Slot currently bound; null until the first non-null bindAd, and nothing in this class clears
     * it.
     */
    protected AdSlot nativeAd;
    protected FrameLayout mopubContainer;
    protected ImageView sponsoredImage;

    public NativeAdViewHolderBase(View view, int viewType) {
        super(view, viewType);
    }

    @Override
    public final void bindAd(AdSlot adSlot) {
        // A null slot hides the root view only; nativeAd keeps the previous slot, so a later bind
        // still calls resume on it.
        if (adSlot == null) {
            this.rootView.setVisibility(View.GONE);
        } else {
            this.rootView.setVisibility(View.VISIBLE);
            // The outgoing slot has resume called before the field is overwritten; this is skipped
            // on the first bind.
            if (this.nativeAd != null) {
                this.nativeAd.resume();
            }
            this.nativeAd = adSlot;
            // Hiding runs after the new slot is stored and before the listener is set, so the
            // setters start from a clean row for this slot.
            resetVisibility();
            this.nativeAd.setListener(this);
            // A slot whose isReady returns true is not loaded again.
            if (!this.nativeAd.isReady()) {
                this.nativeAd.load();
            }
        }
    }

    /**
     * Overridden by NativeAdViewHolder2, which calls this first and then adjusts the title's line
     * count. A rating above zero is shown, while zero or below hides the bar.
     */
    @Override
    public void setRating(float rating) {
        if (this.ratingBar != null) {
            if (rating > 0.0f) {
                this.ratingBar.setRating(rating);
                this.ratingBar.setVisibility(View.VISIBLE);
                return;
            }
            this.ratingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setCallToAction(String callToAction) {
        if (this.ctaView != null) {
            if (callToAction == null || "".equals(callToAction)) {
                this.ctaView.setVisibility(View.GONE);
            } else {
                this.ctaView.setText(callToAction);
                this.ctaView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void setAdvertiser(String advertiser) {
        if (this.titleView != null) {
            if (TextUtils.isEmpty(advertiser)) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleView.setText(advertiser);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setHeadline(String headline) {
        if (this.anchorView != null) {
            if (TextUtils.isEmpty(headline)) {
                this.anchorView.setVisibility(View.GONE);
            } else {
                // The headline is rendered as HTML, so markup turns into styled text.
                this.anchorView.setText(Html.fromHtml(headline));
                this.anchorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * There is no emptiness check here: with a live context, bannerUrl is always passed to Glide
     * and the banner is shown.
     */
    @Override
    public final void setBody(String bannerUrl) {
        if (this.bannerView != null) {
            Context context = this.rootView.getContext();
            // Skip image loading once the hosting activity is finishing or destroyed.
            if (context != null && (!(context instanceof Activity)
                    || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                Glide.with(this.rootView.getContext()).from(String.class).load(bannerUrl).into(this.bannerView);
                this.bannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void setPrice(String iconUrl) {
        if (this.iconView != null) {
            Context context = this.rootView.getContext();
            // Same activity check as setBody: a finishing or destroyed Activity skips the load and
            // leaves iconView as it is, while a non-Activity context always loads.
            if (context != null && (!(context instanceof Activity)
                    || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                Glide.with(this.rootView.getContext()).from(String.class).load(iconUrl).into(this.iconView);
                this.iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Not final, and it shows descriptionView for any value, including null or empty text.
     */
    @Override
    public void setStore(String description) {
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(description);
        }
    }

    @Override
    public final MediaView getMediaView() {
        return this.mediaView;
    }

    @Override
    public final AdIconView getAdIconView() {
        return this.adIconView;
    }

    @Override
    public final void showAdChoices(com.facebook.ads.u456 ad) {
        // Without a choices container this method does nothing.
        if (this.adChoicesContainer != null) {
            this.adChoicesContainer.setVisibility(View.VISIBLE);
            // The choices view is built from each ad it receives, so a recycled row shows its
            // current ad's choices.
            this.adChoicesView = new AdChoicesView(this.rootView.getContext(), ad, true);
            this.adChoicesView.setVisibility(View.VISIBLE);
            // Clearing the container first drops the previous ad's view.
            this.adChoicesContainer.removeAllViews();
            this.adChoicesContainer.addView(this.adChoicesView, 0);
        }
    }

    /**
     * Uses the app-wide context from AppComponentHolder, so no activity-state check is made and
     * coverImage's visibility is not changed.
     */
    @Override
    public final void setSponsorText(String coverUrl) {
        if (this.coverImage != null) {
            Glide.with(AppComponentHolder.instance.appComponent.getContext()).from(String.class).load(coverUrl).into(this.coverImage);
        }
    }

    /**
     * Runs the inherited reset first, then hides the native-specific parts. Each null check lets
     * layouts without a given view use this routine, and being final it cannot be extended by
     * subclasses.
     */
    @Override
    public final void resetVisibility() {
        super.resetVisibility();
        if (this.mediaView != null) {
            this.mediaView.setVisibility(View.GONE);
        }
        if (this.adChoicesView != null) {
            this.adChoicesView.setVisibility(View.GONE);
        }
        if (this.coverImage != null) {
            this.coverImage.setVisibility(View.GONE);
        }
        if (this.sponsoredImage != null) {
            this.sponsoredImage.setVisibility(View.GONE);
        }
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(View.GONE);
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        if (this.adChoicesContainer != null) {
            this.adChoicesContainer.setVisibility(View.GONE);
        }
        if (this.mopubContainer != null) {
            this.mopubContainer.setVisibility(View.GONE);
        }
    }
}
