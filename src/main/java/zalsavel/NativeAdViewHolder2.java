/*
 * Native-ad holder for a layout that binds the Facebook AdIconView and no media view. bindViews
 * stores each found view in the inherited fields that NativeAdViewHolderBase fills and hides.
 * setRating also adjusts how many lines the advertiser title may use, depending on whether a
 * rating is shown.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.AdIconView;

public final class NativeAdViewHolder2 extends NativeAdViewHolderBase {
    /**
     * The viewType argument is ignored, and 8 is always passed to the base constructor.
     */
    public NativeAdViewHolder2(View view, int viewType) {
        super(view, 8);
    }

    @Override
    public final void bindViews(View view) {
        this.container = (ViewGroup) ButterKnife.findById(view, com.zendesk.sdk.R.id.container);
        this.adChoicesContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_facebook);
        this.mopubContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_mopub);
        this.sponsoredImage = (ImageView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image);
        this.adIconView = (AdIconView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.icon_facebook_ads);
        this.bannerView = (ImageView) ButterKnife.findById(view, io.presage.R.id.icon);
        this.ctaView = (TextView) ButterKnife.findById(view, io.presage.R.id.title);
        this.descriptionView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_text);
        this.titleView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.subtitle);
        this.ratingBar = (RatingBar) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.rating_bar);
        this.anchorView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.action);
    }

    @Override
    public final void setRating(float rating) {
        super.setRating(rating);
        // After the base shows or hides the rating bar, the title gets one line when a rating is
        // shown and two when it is not: 3.5f gives one line, 0f gives two. titleView is used
        // without a null check here, so bindViews must have found it.
        if (rating > 0.0f) {
            this.titleView.setMaxLines(1);
        } else {
            this.titleView.setMaxLines(2);
        }
    }
}
