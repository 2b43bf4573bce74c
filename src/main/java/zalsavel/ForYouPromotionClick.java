/*
 * Click handler for a CollectionSection banner in PromotionAdapter. It logs the tap, then opens
 * CollectionDetailActivity for the section's detail JSON URL and oid.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.util.Locale;

final class ForYouPromotionClick implements View.OnClickListener {
    private final PromotionAdapter.PromotionHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final CollectionSection collectionSection;

    public ForYouPromotionClick(PromotionAdapter.PromotionHolder promotionHolder, String sectionId, MangaSection2 mangaSection2, CollectionSection collectionSection) {
        this.holder = promotionHolder;
        this.sectionId = sectionId;
        this.section = mangaSection2;
        this.collectionSection = collectionSection;
    }

    /**
     * Passes false both to the log call and to newIntent, where the targeted-collection listeners
     * pass true. The position is read when tapped, so a banner moved since binding reports its
     * current slot; for example, position 2 reports 3.
     */
    @Override
    public final void onClick(View view) {
        PromotionAdapter.PromotionHolder promotionHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        CollectionSection collectionSection = this.collectionSection;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, collectionSection.oid, null, false);
        promotionHolder.itemView.getContext().startActivity(CollectionDetailActivity.newIntent(promotionHolder.itemView.getContext(), collectionSection.detailJsonUrl, collectionSection.oid, String.format(Locale.US, "for_you_%s", new Object[]{mangaSection2.sectionId}), false, promotionHolder.getAdapterPosition() + 1));
    }
}
