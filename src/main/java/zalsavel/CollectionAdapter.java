/*
 * Feeds a RecyclerView with TargetedCollection cards and picks a person layout or a story layout
 * for each item. getItemViewType maps each collection's type to a view type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then passes the item and the
 * adapter's shared locale, section id and MangaSection2 to that holder's bind. Both holders fill
 * the call-to-action text and up to three thumbnails the same way. Each then attaches a click
 * listener that logs the tap and opens the collection's detail screen.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewPerson;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewStory;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;

import java.util.List;

/**
 * The list is stored by reference, not copied, so getItemCount and binding see whatever the
 * caller's list holds at that moment.
 */
public final class CollectionAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, because getItemCount calls size() on it without a check.
     */
    private List<TargetedCollection> collections;
    private String locale;
    private String sectionId;
    private MangaSection2 section;

    /**
     * Card for collections whose type is "person". It shows an avatar, the person's name, the
     * badge as its description, and thumbnails.
     */
    public static final class PersonHolder extends CollectionHolder {
        private ArticleViewPerson person;

        public PersonHolder(View view) {
            super(view);
            this.person = (ArticleViewPerson) ButterKnife.findById(view, R.id.item_strip_person);
        }

        /**
         * Every setter runs on each bind, with null for missing thumbnails, so a recycled view
         * keeps nothing from its previous item. Example: listItem {5, 9} sets thumbnails 1 and 2
         * from ids 5 and 9 and clears thumbnail 3.
         */
        @Override
        public final void bind(TargetedCollection targetedCollection, String locale, String sectionId, MangaSection2 mangaSection2) {
            this.person.setAvatarUrl(targetedCollection.getAvatarUrl());
            this.person.setTextTitle(targetedCollection.getPersonName(locale));
            String cta = targetedCollection.getCTA(locale);
            String action = cta;
            // A null or empty CTA falls back to the fixed text "Check it out".
            if (cta == null || "".equals(cta)) {
                action = "Check it out";
            }
            this.person.setTextAction(action);
            this.person.setTextDescription(targetedCollection.getBadge(locale));
            Integer[] listItem = targetedCollection.getListItem();
            if (listItem == null) {
                this.person.setThumnail1Url(null);
                this.person.setThumnail2Url(null);
                this.person.setThumnail3Url(null);
            } else {
                int length = listItem.length;
                if (length > 0) {
                    Workspace workspace = Workspace.getInstance();
                    // In restrict mode the slot gets an empty string instead of a formatted URL.
                    // That is distinct from the null used when the item is missing.
                    this.person.setThumnail1Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[0].intValue()));
                } else {
                    this.person.setThumnail1Url(null);
                }
                if (length > 1) {
                    Workspace workspace = Workspace.getInstance();
                    this.person.setThumnail2Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[1].intValue()));
                } else {
                    this.person.setThumnail2Url(null);
                }
                if (length > 2) {
                    Workspace workspace = Workspace.getInstance();
                    this.person.setThumnail3Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[2].intValue()));
                } else {
                    this.person.setThumnail3Url(null);
                }
            }
            // A new listener is created on each bind and captures this item, so a recycled holder
            // never opens the collection it showed before.
            this.person.setOnClickListener(new PersonCollectionClick(this, sectionId, mangaSection2, targetedCollection));
        }
    }

    /**
     * Card for every collection whose type is not "person". It shows title, subtitle, CTA and
     * thumbnails, but no avatar or badge.
     */
    public static final class StoryCollectionHolder extends CollectionHolder {
        private ArticleViewStory story;

        public StoryCollectionHolder(View view) {
            super(view);
            this.story = (ArticleViewStory) ButterKnife.findById(view, R.id.item_strip_story);
        }

        @Override
        public final void bind(TargetedCollection targetedCollection, String locale, String sectionId, MangaSection2 mangaSection2) {
            this.story.setTextTitle(targetedCollection.getTitle(locale));
            this.story.setTextDescription(targetedCollection.getSubTitle(locale));
            String cta = targetedCollection.getCTA(locale);
            String action = cta;
            if (cta == null || "".equals(cta)) {
                action = "Check it out";
            }
            this.story.setTextAction(action);
            Integer[] listItem = targetedCollection.getListItem();
            if (listItem == null) {
                this.story.setThumnail1Url(null);
                this.story.setThumnail2Url(null);
                this.story.setThumnail3Url(null);
            } else {
                int length = listItem.length;
                if (length > 0) {
                    Workspace workspace = Workspace.getInstance();
                    this.story.setThumnail1Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[0].intValue()));
                } else {
                    this.story.setThumnail1Url(null);
                }
                if (length > 1) {
                    Workspace workspace = Workspace.getInstance();
                    this.story.setThumnail2Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[1].intValue()));
                } else {
                    this.story.setThumnail2Url(null);
                }
                if (length > 2) {
                    Workspace workspace = Workspace.getInstance();
                    this.story.setThumnail3Url(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(71, listItem[2].intValue()));
                } else {
                    this.story.setThumnail3Url(null);
                }
            }
            this.story.setOnClickListener(new StoryCollectionClick(this, sectionId, mangaSection2, targetedCollection));
        }
    }

    /**
     * Common base that lets onBindViewHolder bind either card through one cast, without knowing
     * which layout was inflated.
     */
    public static abstract class CollectionHolder extends RecyclerView.ViewHolder {
        public abstract void bind(TargetedCollection targetedCollection, String locale, String sectionId, MangaSection2 mangaSection2);

        CollectionHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.collections.size();
    }

    /**
     * Returns 1 for type "person" and 2 for anything else, including unknown types. getType must
     * not return null, since a switch on a null String throws NullPointerException.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewType = 2;
        switch (this.collections.get(position).getType()) {
            case "person":
                viewType = 1;
                break;
        }
        return viewType;
    }

    /**
     * View type 1 inflates the person layout and every other value inflates the story layout,
     * matching the two values getItemViewType returns. Inflating with attachToRoot false leaves
     * RecyclerView to attach the view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == 1 ? new PersonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v3_item_strip_person, viewGroup, false)) : new StoryCollectionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v3_item_strip_story, viewGroup, false));
    }

    /**
     * The cast holds because onCreateViewHolder only produces CollectionHolder subclasses.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CollectionHolder) viewHolder).bind(this.collections.get(position), this.locale, this.sectionId, this.section);
    }

    public CollectionAdapter(List<TargetedCollection> list, String locale, String sectionId, MangaSection2 mangaSection2) {
        this.collections = list;
        this.locale = locale;
        this.sectionId = sectionId;
        this.section = mangaSection2;
    }
}
