/*
 * Click handler set by CollectionAdapter.PersonHolder. It logs the tap on a TargetedCollection and
 * opens CollectionDetailActivity with the collection's detail JSON URL and oid, reading both
 * through getters.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.util.Locale;

final class PersonCollectionClick implements View.OnClickListener {
    private final CollectionAdapter.PersonHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final TargetedCollection collection;

    public PersonCollectionClick(CollectionAdapter.PersonHolder personHolder, String sectionId, MangaSection2 section, TargetedCollection targetedCollection) {
        this.holder = personHolder;
        this.sectionId = sectionId;
        this.section = section;
        this.collection = targetedCollection;
    }

    /**
     * Unlike the For You listeners, this passes true as the last flag to both the log call and
     * newIntent. Two ids are logged: the sectionId field given to the adapter and
     * mangaSection2.sectionId, which also builds the "for_you_" source tag.
     */
    @Override
    public final void onClick(View view) {
        CollectionAdapter.PersonHolder personHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        TargetedCollection targetedCollection = this.collection;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, targetedCollection.getOid(), null, true);
        personHolder.itemView.getContext().startActivity(CollectionDetailActivity.newIntent(personHolder.itemView.getContext(), targetedCollection.getDetailJsonUrl(), targetedCollection.getOid(), String.format(Locale.US, "for_you_%s", new Object[]{mangaSection2.sectionId}), true, personHolder.getAdapterPosition() + 1));
    }
}
