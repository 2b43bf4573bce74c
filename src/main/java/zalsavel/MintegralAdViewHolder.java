/*
 * Native-ad row holder that adds two Mintegral widgets to the shared sponsored row. bindViews
 * looks up every view by id and stores most of them in inherited fields, which the inherited
 * bindAd and setters of NativeAdRecyclerHolder then fill or hide. It keeps the Mintegral media
 * view and ad-choice widget in its own fields, and the two getters expose them through
 * MintegralHolder.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.widget.MTGAdChoice;

public final class MintegralAdViewHolder extends NativeAdRecyclerHolder implements MintegralHolder {
    private MTGAdChoice mintegralAdChoice;
    private MTGMediaView mintegralMediaView;

    /**
     * The viewType argument is ignored, and 3 is always passed to the base constructor.
     */
    public MintegralAdViewHolder(View view, int viewType) {
        super(view, 3);
    }

    /**
     * Unlike SponsoredAdViewHolder, this holder also assigns mediaView and iconView, so the base's
     * media and icon handling applies to this layout. Any field whose view is missing from the
     * layout ends up null and is skipped by the base's null checks.
     */
    @Override
    public final void bindViews(View view) {
        this.container = (ViewGroup) ButterKnife.findById(view, com.zendesk.sdk.R.id.container);
        this.adChoicesContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_facebook);
        this.mopubContainer = (FrameLayout) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image_container_mopub);
        this.mediaView = (MediaView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.facebook_ad_media);
        this.sponsoredImage = (ImageView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_image);
        this.mintegralMediaView = (MTGMediaView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.mintegral_media_view);
        this.mintegralAdChoice = (MTGAdChoice) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.mintegral_ad_choice);
        this.iconView = (ImageView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.main_image);
        this.bannerView = (ImageView) ButterKnife.findById(view, io.presage.R.id.icon);
        this.ctaView = (TextView) ButterKnife.findById(view, io.presage.R.id.title);
        this.titleView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.subtitle);
        this.descriptionView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.sponsored_text);
        this.anchorView = (TextView) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.action);
        this.ratingBar = (RatingBar) ButterKnife.findById(view, com.zalsavel.mangarock.android.app.R.id.rating_bar);
    }

    /**
     * Returns null until bindViews has run.
     */
    @Override
    public final MTGMediaView getMintegralMediaView() {
        return this.mintegralMediaView;
    }

    @Override
    public final MTGAdChoice getAdChoice() {
        return this.mintegralAdChoice;
    }
}
