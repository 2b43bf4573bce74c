/*
 * Click handler for StoryAdapter cards. It records a checkout event for the CollectionSection and
 * opens its detail screen, the same flow as the promotion banner click but bound to a StoryHolder.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.util.Locale;

final class ForYouStoryClick implements View.OnClickListener {
    private final StoryAdapter.StoryHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final CollectionSection collectionSection;

    public ForYouStoryClick(StoryAdapter.StoryHolder storyHolder, String sectionId, MangaSection2 mangaSection2, CollectionSection collectionSection) {
        this.holder = storyHolder;
        this.sectionId = sectionId;
        this.section = mangaSection2;
        this.collectionSection = collectionSection;
    }

    /**
     * If the holder has no adapter position at click time, getAdapterPosition returns NO_POSITION
     * (-1), so the reported position becomes 0. The source tag comes from the MangaSection2 id,
     * not the sectionId field; for example, id "top" gives "for_you_top".
     */
    @Override
    public final void onClick(View view) {
        StoryAdapter.StoryHolder storyHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        CollectionSection collectionSection = this.collectionSection;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, collectionSection.oid, null, false);
        storyHolder.itemView.getContext().startActivity(CollectionDetailActivity.newIntent(storyHolder.itemView.getContext(), collectionSection.detailJsonUrl, collectionSection.oid, String.format(Locale.US, "for_you_%s", new Object[]{mangaSection2.sectionId}), false, storyHolder.getAdapterPosition() + 1));
    }
}
