/*
 * Binds the sponsored native ad layout onto the shared ad holder fields, including a media view
 * plus Mintegral media and ad-choice views exposed through MintegralHolder. setRating trims the
 * title's line limit to make room for a rating.
 */
package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.zalsavel.mangarock.android.app.R;

public final class SponsoredAdViewHolder2 extends NativeAdRecyclerHolder implements MintegralHolder {

    public SponsoredAdViewHolder2(View itemView, int version) {
        super(itemView, 2);
    }

    @Override
    public final void bindViews(View itemView) {
        container = ButterKnife.findById(itemView, R.id.container);
        adChoicesContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_facebook);
        mopubContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_mopub);
        mediaView = ButterKnife.findById(itemView, R.id.facebook_ad_media);
        sponsoredImage = ButterKnife.findById(itemView, R.id.sponsored_image);
        mediaView2 = ButterKnife.findById(itemView, R.id.mintegral_media_view);
        adChoice = ButterKnife.findById(itemView, R.id.mintegral_ad_choice);
        iconView = ButterKnife.findById(itemView, R.id.main_image);
        bannerView = ButterKnife.findById(itemView, R.id.icon);
        // The title id fills ctaView and the subtitle id fills titleView, and the sponsored text
        // id fills descriptionView.
        ctaView = ButterKnife.findById(itemView, R.id.title);
        titleView = ButterKnife.findById(itemView, R.id.subtitle);
        descriptionView = ButterKnife.findById(itemView, R.id.sponsored_text);
        anchorView = ButterKnife.findById(itemView, R.id.action);
        ratingBar = ButterKnife.findById(itemView, R.id.rating_bar);
    }

    @Override
    public final void setRating(float rating) {
        super.setRating(rating);
        // The title gets one line with a positive rating and two otherwise. For example, 3.0 gives
        // 1 and 0 gives 2, one fewer line than the compact holder allows in each case.
        titleView.setMaxLines(rating > 0f ? 1 : 2);
    }

    /**
     * These are filled by bindViews. They are null before that call, or if the layout lacks the
     * ids.
     */
    private MTGMediaView mediaView2;
    private MTGAdChoice adChoice;

    @Override
    public final MTGMediaView getMintegralMediaView() {
        return mediaView2;
    }

    @Override
    public final MTGAdChoice getAdChoice() {
        return adChoice;
    }

}
