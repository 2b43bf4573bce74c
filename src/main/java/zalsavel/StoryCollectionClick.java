/*
 * Click handler set by CollectionAdapter.StoryCollectionHolder. It logs the tap on a
 * TargetedCollection and opens its detail screen, the same flow as PersonCollectionClick but held
 * by the story holder type.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.util.Locale;

final class StoryCollectionClick implements View.OnClickListener {
    private final CollectionAdapter.StoryCollectionHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final TargetedCollection collection;

    public StoryCollectionClick(CollectionAdapter.StoryCollectionHolder storyCollectionHolder, String sectionId, MangaSection2 mangaSection2, TargetedCollection targetedCollection) {
        this.holder = storyCollectionHolder;
        this.sectionId = sectionId;
        this.section = mangaSection2;
        this.collection = targetedCollection;
    }

    /**
     * Passes true as the last flag to both calls, as the other targeted-collection listener does,
     * while the For You listeners pass false. The reported position is the holder's adapter
     * position at tap time plus one, so 0 becomes 1. The source tag is "for_you_" plus
     * mangaSection2.sectionId, formatted with Locale.US.
     */
    @Override
    public final void onClick(View view) {
        CollectionAdapter.StoryCollectionHolder storyCollectionHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        TargetedCollection targetedCollection = this.collection;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, targetedCollection.getOid(), null, true);
        storyCollectionHolder.itemView.getContext().startActivity(CollectionDetailActivity.newIntent(storyCollectionHolder.itemView.getContext(), targetedCollection.getDetailJsonUrl(), targetedCollection.getOid(), String.format(Locale.US, "for_you_%s", new Object[]{mangaSection2.sectionId}), true, storyCollectionHolder.getAdapterPosition() + 1));
    }
}
