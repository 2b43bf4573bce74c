/*
 * Click handler for a PersonStripAdapter person card. It logs a checkout event with the outer
 * section id, the MangaSection2 section id and the item's oid, then starts
 * CollectionDetailActivity for the item's detail JSON URL.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.util.Locale;

final class ForYouItemClick implements View.OnClickListener {
    private final PersonStripAdapter.PersonViewHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final PersonItem personItem;

    public ForYouItemClick(PersonStripAdapter.PersonViewHolder personViewHolder, String sectionId, MangaSection2 mangaSection2, PersonItem personItem) {
        this.holder = personViewHolder;
        this.sectionId = sectionId;
        this.section = mangaSection2;
        this.personItem = personItem;
    }

    /**
     * The source tag is "for_you_" plus the section id, formatted with Locale.US so it is the same
     * on any device locale. The position is the holder's adapter position read at click time plus
     * one, so the first card reports 1.
     */
    @Override
    public final void onClick(View view) {
        PersonStripAdapter.PersonViewHolder personViewHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        PersonItem personItem = this.personItem;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, personItem.oid, null, false);
        personViewHolder.itemView.getContext().startActivity(CollectionDetailActivity.newIntent(personViewHolder.itemView.getContext(), personItem.detailJsonUrl, personItem.oid, String.format(Locale.US, "for_you_%s", new Object[]{mangaSection2.sectionId}), false, personViewHolder.getAdapterPosition() + 1));
    }
}
