/*
 * Feeds a RecyclerView with story cards for a list of CollectionSection objects, using one layout
 * for every item. onBindViewHolder fills the title, subtitle and call-to-action for the adapter's
 * locale. It then sets up to three thumbnails from the section's item ids and attaches a
 * ForYouStoryClick that logs the tap and opens the detail screen.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewStory;

import java.util.List;

public final class StoryAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports 0, so no bind happens.
     */
    private List<CollectionSection> items;
    private String locale;
    private String sectionId;
    private MangaSection2 section;

    public static final class StoryHolder extends RecyclerView.ViewHolder {
        ArticleViewStory story;

        public StoryHolder(View view) {
            super(view);
            this.story = (ArticleViewStory) ButterKnife.findById(view, R.id.item_strip_story);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v3_item_strip_story, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Every view field is set on each bind, so a recycled card keeps nothing from its previous
     * item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StoryHolder storyHolder = (StoryHolder) viewHolder;
        CollectionSection collectionSection = this.items.get(i);
        String locale = this.locale;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        storyHolder.story.setTextTitle(collectionSection.getTitle(locale));
        storyHolder.story.setTextDescription(collectionSection.getSubtitle(locale));
        String cta = collectionSection.getCta(locale);
        String action = cta;
        // A null or empty CTA shows "Check it out".
        if (cta == null || "".equals(cta)) {
            action = "Check it out";
        }
        storyHolder.story.setTextAction(action);
        // Up to three ids become thumbnails, and slots past the array's end get null. Example: an
        // array of length 1 fills slot 1 and clears slots 2 and 3; a null array clears all three.
        Integer[] itemIds = collectionSection.items;
        if (itemIds == null) {
            storyHolder.story.setThumnail1Url(null);
            storyHolder.story.setThumnail2Url(null);
            storyHolder.story.setThumnail3Url(null);
        } else {
            int length = itemIds.length;
            if (length > 0) {
                Workspace workspace = Workspace.getInstance();
                // Restrict mode gives an empty string rather than a formatted URL. Only indexes 0
                // to 2 of the array are ever read.
                storyHolder.story.setThumnail1Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, itemIds[0].intValue()));
            } else {
                storyHolder.story.setThumnail1Url(null);
            }
            if (length > 1) {
                Workspace workspace = Workspace.getInstance();
                storyHolder.story.setThumnail2Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, itemIds[1].intValue()));
            } else {
                storyHolder.story.setThumnail2Url(null);
            }
            if (length > 2) {
                Workspace workspace = Workspace.getInstance();
                storyHolder.story.setThumnail3Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, itemIds[2].intValue()));
            } else {
                storyHolder.story.setThumnail3Url(null);
            }
        }
        // A fresh listener is created on each bind and captures the current section, so tapping a
        // recycled card opens the item it now shows.
        storyHolder.story.setOnClickListener(new ForYouStoryClick(storyHolder, sectionId, mangaSection2, collectionSection));
    }

    public StoryAdapter(List<CollectionSection> list, String locale, String sectionId, MangaSection2 mangaSection2) {
        this.items = list;
        this.locale = locale;
        this.sectionId = sectionId;
        this.section = mangaSection2;
    }
}
