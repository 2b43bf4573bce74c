/*
 * Native-ad row holder for the plain sponsored layout. bindViews stores each found view in fields
 * inherited from NativeAdRecyclerHolder, whose bindAd and setters then fill or hide them. This
 * holder leaves mediaView, coverImage and adIconView unassigned, and the base's null checks skip
 * such views.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public final class SponsoredAdViewHolder extends NativeAdRecyclerHolder {
    public SponsoredAdViewHolder(View view, int viewType) {
        // The viewType argument is ignored, and 6 is always passed to the base constructor.
        super(view, 6);
    }

    @Override
    public final void bindViews(View view) {
        this.container = (ViewGroup) ButterKnife.findById(view, com.zendesk.sdk.R.id.container);
        this.adChoicesContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_facebook);
        this.mopubContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_mopub);
        this.sponsoredImage = (ImageView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image);
        this.bannerView = (ImageView) ButterKnife.findById(view, io.presage.R.id.icon);
        this.ctaView = (TextView) ButterKnife.findById(view, io.presage.R.id.title);
        this.titleView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.subtitle);
        this.descriptionView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_text);
        this.anchorView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.action);
        this.ratingBar = (RatingBar) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.rating_bar);
    }
}
