/*
 * Binds a native ad layout whose views can show media from more than one ad SDK. The Mintegral
 * media and ad-choice views are exposed through MintegralHolder. setStore fills the sponsor label
 * with the store text or a default string. onImageUrl, the SponsoredImageCallback hook, writes the
 * received URL into the source text view.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.zalsavel.mangarock.android.app.R;

public final class FlurryAdViewHolder extends NativeAdViewHolderBase implements SponsoredImageCallback, MintegralHolder {

    public FlurryAdViewHolder(View itemView, int version) {
        super(itemView, version);
    }

    @Override
    public final void bindViews(View itemView) {
        container = ButterKnife.findById(itemView, R.id.container);
        adChoicesContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_facebook);
        mopubContainer = ButterKnife.findById(itemView, R.id.sponsored_image_container_mopub);

        mediaView = ButterKnife.findById(itemView, R.id.facebook_ad_media);
        sponsoredImage = ButterKnife.findById(itemView, R.id.sponsored_image);

        mediaView3 = ButterKnife.findById(itemView, R.id.mintegral_media_view);
        adChoice = ButterKnife.findById(itemView, R.id.mintegral_ad_choice);

        iconView = ButterKnife.findById(itemView, R.id.main_image);
        bannerView = ButterKnife.findById(itemView, R.id.icon);
        ctaView = ButterKnife.findById(itemView, R.id.title);
        titleView = ButterKnife.findById(itemView, R.id.subtitle);
        sponsorText = ButterKnife.findById(itemView, R.id.sponsored_text);
        anchorView = ButterKnife.findById(itemView, R.id.action);
        ratingBar = ButterKnife.findById(itemView, R.id.rating_bar);
        sourceText = ButterKnife.findById(itemView, R.id.flurry_source);
    }

    /**
     * Both text views stay null when the inflated layout lacks their ids, which is why setStore
     * and onImageUrl check for null first.
     */
    private TextView sourceText;
    private TextView sponsorText;

    private MTGMediaView mediaView3;
    private MTGAdChoice adChoice;

    @Override
    public final MTGMediaView getMintegralMediaView() {
        return mediaView3;
    }
    @Override
    public final MTGAdChoice getAdChoice() {
        return adChoice;
    }

    @Override
    public final void setStore(String store) {
        if (sponsorText != null) {
            // The label is made visible before its text is chosen, so it shows in both the default
            // and the store case.
            sponsorText.setVisibility(View.VISIBLE);
            // Null and empty store values both fall back to the sponsored string. For example, ""
            // shows the default label, while any non-empty text is shown as is.
            boolean useDefaultText = store == null || "".equals(store);
            if (useDefaultText) {
                sponsorText.setText(R.string.ad_sponsored);
            } else {
                sponsorText.setText(store);
            }
        }
    }

    @Override
    public final void onImageUrl(String imageUrl) {
        if (sourceText != null) {
            sourceText.setText(imageUrl);
        }
    }
}
