/*
 * Binds the compact native ad layout's views to the shared ad holder fields, and adjusts the
 * title's line limit depending on whether a rating is shown.
 */
package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public final class CompactAdViewHolder extends NativeAdRecyclerHolder {

    public CompactAdViewHolder(View itemView, int version) {
        super(itemView, 7);
    }

    @Override
    public final void bindViews(View itemView) {
        // The title id fills ctaView, the subtitle id fills titleView, and the sponsored text id
        // fills descriptionView.
        container = ButterKnife.findById(itemView, R.id.container);
        adChoicesContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_facebook);
        mopubContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_mopub);
        sponsoredImage = ButterKnife.findById(itemView, R.id.sponsored_image);
        bannerView = ButterKnife.findById(itemView, R.id.icon);
        ctaView = ButterKnife.findById(itemView, R.id.title);
        titleView = ButterKnife.findById(itemView, R.id.subtitle);
        descriptionView = ButterKnife.findById(itemView, R.id.sponsored_text);
        anchorView = ButterKnife.findById(itemView, R.id.action);
        ratingBar = ButterKnife.findById(itemView, R.id.rating_bar);
    }

    @Override
    public final void setRating(float rating) {
        super.setRating(rating);
        // A positive rating leaves room for the rating bar. For example, 4.5 allows 2 title lines,
        // while 0 allows 3.
        titleView.setMaxLines(rating > 0f ? 2 : 3);
    }

}
