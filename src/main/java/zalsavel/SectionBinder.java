/*
 * Binds discovery-screen sections into horizontal strips. Each bind method parses the section's
 * items into a model array type and fills a fresh SectionHolder with loading state, visibility,
 * header text, adapter and item decoration. It then calls apply, which writes that state onto the
 * view in one place. Five of the eight bind methods also report a section's content to
 * AnalyticsLogger once per section id, using MainActivity.loadedItems as the shared record of ids
 * already reported. openListing and the "view all" listeners turn a strip's items into a listing
 * screen.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.strip.SectionListItem;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionBinder {

    /**
     * Collects the mangaId of each item in list order, so three items open the listing with three
     * ids in that order; an empty list still starts the activity, with no ids. title and trackName
     * are passed through together with the fixed "discover_for_you" value.
     */
    static void openListing(Context context, List<MangaStripItem> items, String title, String trackName) {
        Iterator<MangaStripItem> iterator = items.iterator();

        ArrayList mangaIds = new ArrayList();

        while (iterator.hasNext()) {
            MangaStripItem item = iterator.next();
            mangaIds.add(item.mangaId);
        }

        context.startActivity(MangaListingActivity.createReorderIntent(context, mangaIds, title, "discover_for_you", trackName));
    }

    /**
     * Builds a standalone strip without SectionHolder: the list is made visible and the loading
     * view hidden at once, so this strip has no loading state.
     */
    static View createForYouHolder(Context context, String title, ViewGroup container, MangaListing listingInfo, String key) {

        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_for_you_holder, container, false);

        SectionListItem itemView = (SectionListItem) ButterKnife.findById(view, R.id.item_section_list);
        itemView.setVisibility(View.VISIBLE);
        itemView.setSnap(SnapAlignment.START);

        ButterKnife.findById(view, R.id.loading).setVisibility(View.GONE);

        RecyclerView recyclerView = itemView.recyclerView;

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new AutoFitItemDecoration(context));

        List<MangaStripItem> items = listingInfo.sections;
        // The "view all" action appears only above 20 sections: 20 items give no action and 21 do.
        // The listener opens listingInfo.sections with the title argument as the listing title.
        if (items != null && items.size() > 20) {
            itemView.setTextAction(context.getString(R.string.view_all));
            itemView.setOnActionClickListener(new DiscoverAllClickListener(context, items, title));
        }

        // The title argument fills the subtitle slot and listingInfo.title fills the main title.
        itemView.setTextSubTitle(title);
        itemView.setTextTitle(listingInfo.title);

        MangaStripAdapter adapter = new MangaStripAdapter(listingInfo.categories, false, key, listingInfo.name);
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * A null from parseData counts as not yet loaded: the loading view shows while contentVisible
     * keeps its default of true. topRated only reaches MangaStripAdapter.
     */
    static void bindSerieSection(Context context, View view, MangaSection2 section, String key, boolean topRated) {

        String lang = ForYouSectionHelper.getAppLanguage();
        SectionHolder holder = new SectionHolder(context, view);
        List chunk = section.items.parseData(MangaStripItem[].class);

        if (chunk != null) {
            holder.loading = false;
            holder.headerVisible = true;
            holder.title = section.getTitleJson(lang);
            holder.subtitle = section.getSubtitleJson(lang);
            holder.adapter = new MangaStripAdapter(chunk, topRated, section.sectionId, null);
            holder.itemDecoration = new AutoFitItemDecoration(context);
            holder.snap = SnapAlignment.START;

            // Uses the same 20-item threshold as createForYouHolder. lang lets the listener
            // resolve the listing title in the app language, and key becomes the listing's track
            // name.
            if (chunk.size() > 20) {
                holder.actionText = context.getString(R.string.view_all);
                holder.actionListener = new SectionViewAllListener(context, chunk, section, lang, key);
            }

            // The first bind of a section id adds the id to loadedItems and logs up to 20 item
            // descriptions; later binds of the same id log nothing. When loadedItems is null,
            // nothing is recorded or logged.
            String id = section.sectionId;
            List loadedIds = MainActivity.loadedItems;
            if (loadedIds != null) {
                if (!loadedIds.contains(id)) {
                    loadedIds.add(id);
                	List<String> titles = TitleExtractor.extractTitles(chunk);
                	
                	AnalyticsLogger.logContentList(titles, section.sectionId, null, "serie");
                }
            }
        } else {
            holder.loading = true;
        }

        holder.apply();
    }

    /**
     * Unlike bindSerieSection, this sets contentVisible explicitly and has no view-all action; the
     * decoration is told whether there is exactly one item.
     */
    static void bindTargetedSection(Context context, View view, MangaSection2 section, String key) {

        SectionHolder sectionHolder = new SectionHolder(context, view);
        List chunk = section.items.parseData(TargetedManga[].class);

        if (chunk != null) {

            String lang = ForYouSectionHelper.getAppLanguage();

            sectionHolder.loading = false;
            sectionHolder.contentVisible = true;
            sectionHolder.headerVisible = true;
            sectionHolder.title = section.getTitleJson(lang);
            sectionHolder.subtitle = section.getSubtitleJson(lang);
            sectionHolder.adapter = new TargetedSeriesAdapter(chunk, section, key);
            sectionHolder.itemDecoration = new ItemWidthDecoration(context, chunk.size() == 1);
            sectionHolder.snap = SnapAlignment.START;

            String id = section.sectionId;
            List loadedIds = MainActivity.loadedItems;
            if (loadedIds != null) {
                if (!loadedIds.contains(id)) {
                    loadedIds.add(id);
                    List<String> titles;
                    // Titles are the oids of at most the first 20 entries, skipping nulls, and an
                    // empty list logs null. For example, 25 entries with one null among the first
                    // 20 log 19 oids.
                    if (chunk == null || chunk.size() == 0) {
                        titles = null;
                    } else {
                        titles = new ArrayList<>();
                        int limit = Math.min(chunk.size(), 20);
                        for (int i = 0; i < limit; i++) {
                            TargetedManga manga = (TargetedManga) chunk.get(i);
                            if (manga != null) {
                                titles.add(manga.oid);
                            }
                        }
                    }
                    
                	AnalyticsLogger.logContentList(titles, section.sectionId, null, "serie");
                
                }
            }
        } else {
            sectionHolder.loading = true;
            sectionHolder.contentVisible = false;
        }

        sectionHolder.apply();
    }

    /**
     * Article sections are never reported to analytics. A null parse hides the whole container
     * instead of showing the loading view.
     */
    static void bindItemSection(Context context, View view, MangaSection2 section, String trackName) {

        SectionHolder state = new SectionHolder(context, view);
        List items = section.items.parseData(IndieArticle[].class);

        if (items != null) {
            String language = ForYouSectionHelper.getAppLanguage();
            state.loading = false;
            state.contentVisible = true;
            state.headerVisible = true;
            state.title = section.getTitleJson(language);
            state.subtitle = section.getSubtitleJson(language);
            state.adapter = new IndieArticleAdapter(items, section, trackName);
            state.itemDecoration = new ItemWidthDecoration(context, items.size() == 1);
            state.snap = SnapAlignment.START;
        } else {
            state.loading = false;
            state.contentVisible = false;
        }

        state.apply();
    }

    /**
     * snap is left at SectionHolder's default of CENTER, while the serie and targeted binders set
     * START.
     */
    static void bindCollectionSection(Context context, View view, MangaSection2 section, String trackName) {

        SectionHolder state = new SectionHolder(context, view);
        List chunk = section.items.parseData(TargetedCollection[].class);
        
        if (chunk == null) {
            state.loading = true;
            state.contentVisible = false;
        } else {

            String lang = ForYouSectionHelper.getAppLanguage();

            state.loading = false;
            state.headerVisible = true;
            state.contentVisible = true;
            state.title = section.getTitleJson(lang);
            state.subtitle = section.getSubtitleJson(lang);

            // True only for exactly one entry: an empty list gives 0 and false, one entry gives 1
            // and true, and two entries give 2 and false.
            boolean singleItem = ((chunk != null && !chunk.isEmpty()) ? chunk.size() : 0) == 1;
            
            state.itemDecoration = new ItemWidthDecoration(context, singleItem);
            state.adapter = new CollectionAdapter(chunk, lang, trackName, section);

            String id = section.sectionId;
            List loadedIds = MainActivity.loadedItems;
            if (loadedIds != null) {
                if (!loadedIds.contains(id)) {

                	loadedIds.add(id);

                    List<String> titles;
                    // Builds the same capped oid list as bindTargetedSection, logged under the
                    // "collection" type.
                    if (chunk == null || chunk.size() == 0) {
                        titles = null;
                    } else {
                        titles = new ArrayList<>();
                        int limit = Math.min(chunk.size(), 20);
                        for (int i = 0; i < limit; i++) {
                            TargetedCollection collection = (TargetedCollection) chunk.get(i);
                            if (collection != null) {
                                titles.add(collection.getOid());
                            }
                        }
                    }
                    
                    AnalyticsLogger.logContentList(titles, section.sectionId, null, "collection");
                    
                }
            }
        }

        state.apply();
    }

    /**
     * No null check is made: the section always renders as loaded with its header, and whatever
     * parseData returns, possibly null, goes to CardStripAdapter with refreshAction. The
     * decoration gets the swipe_refresh_distance dimension in pixels, and nothing is reported to
     * analytics.
     */
    static void bindRefreshableSection(Context context, View view, MangaSection2 section, String key, Runnable refreshAction) {

        String lang = ForYouSectionHelper.getAppLanguage();
        SectionHolder state = new SectionHolder(context, view);
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getTitleJson(lang);
        state.subtitle = section.getSubtitleJson(lang);

        int distance = context.getResources().getDimensionPixelOffset(R.dimen.swipe_refresh_distance);
        state.itemDecoration = new ItemWidthDecoration(context, distance);
        state.adapter = new CardStripAdapter(section.items.parseData(CardItem[].class), lang, key, section, refreshAction);

        state.apply();
    }

    /**
     * Always renders as loaded. apply runs before the reporting step, so the views are set even
     * when reporting is skipped or the id was already logged.
     */
    static void bindCollectionListSection(Context context, View view, MangaSection2 section, String key) {

        String lang = ForYouSectionHelper.getAppLanguage();
        List chunk = section.items.parseData(PersonItem[].class);

        SectionHolder state = new SectionHolder(context, view);
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getTitleJson(lang);
        state.subtitle = section.getSubtitleJson(lang);

        boolean singleItem = ((chunk != null && !chunk.isEmpty()) ? chunk.size() : 0) == 1;
        state.itemDecoration = new ItemWidthDecoration(context, singleItem);
        state.adapter = new PersonStripAdapter(chunk, lang, key, section);

        state.apply();

        String id = section.sectionId;

        List loadedIds = MainActivity.loadedItems;
        if (loadedIds != null) {
            if (!loadedIds.contains(id)) {

            	loadedIds.add(id);

                List<String> titles;
                if (chunk == null || chunk.size() == 0) {
                    titles = null;
                } else {
                    titles = new ArrayList<>();
                    int limit = Math.min(chunk.size(), 20);
                    for (int i = 0; i < limit; i++) {
                        PersonItem person = (PersonItem) chunk.get(i);
                        if (person != null) {
                            titles.add(person.oid);
                        }
                    }
                }
                
                AnalyticsLogger.logContentList(titles, section.sectionId, null, "collection");
            }
        }
    }

    /**
     * With no data the loading view shows, and the container is hidden only when hide is true.
     * With data the header is hidden, and the single-item decoration follows the adapter's own
     * item count rather than the parsed list size.
     */
    static void bindAdapterSection(Context context, View view, MangaSection2 section, boolean topRated, String key, boolean hide, Runnable refreshAction) {

        List chunk = section.items.parseData(BannerAction[].class);
        SectionHolder state = new SectionHolder(context, view);

        if (chunk == null) {
            state.loading = true;
            if (hide) {
                state.contentVisible = false;
            }
        } else {
            PromotionAdapter adapter = new PromotionAdapter(chunk, key, section, refreshAction, hide);
            state.loading = false;
            state.contentVisible = true;
            state.headerVisible = false;
            state.itemDecoration = new ItemWidthDecoration(context, adapter.getItemCount() == 1);
            state.adapter = adapter;
        }

        state.apply();
    }

    static void bindNamedSection(Context context, View view, MangaSection2 section, String key) {

        // A null array means the data is not loaded yet, so only the loading view shows.
        List<CollectionSection> chunk = section.items.parseData(CollectionSection[].class);

        if (chunk == null) {
            SectionHolder loadingState = new SectionHolder(context, view);
            loadingState.loading = true;
            loadingState.apply();
            return;
        }

        Iterator iter = chunk.iterator();
        boolean noBanner = false;

        // Any entry without a banner switches the whole section to the story layout
        while (iter.hasNext()) {
            CollectionSection collection = (CollectionSection) iter.next();
            if (TextUtils.isEmpty(collection.bannerUrl)) {
            	noBanner = true;
                break;
            }
        }

        String language = ForYouSectionHelper.getAppLanguage();

        SectionHolder state = new SectionHolder(context, view);
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getTitleJson(language);
        state.subtitle = section.getSubtitleJson(language);

        // For example, banners on 3 of 4 entries still choose StoryAdapter; an empty list never
        // sets noBanner and so takes the PromotionAdapter branch.
        if (noBanner) {

        	int _nItems = 0;
        	
            if (chunk != null && !chunk.isEmpty()) {
            	_nItems = chunk.size();
            }
            
            boolean singleItem = _nItems == 1;

            state.itemDecoration = new ItemWidthDecoration(context, singleItem);
            state.adapter = new StoryAdapter(chunk, language, key, section);
        } else {
            PromotionAdapter adapter = new PromotionAdapter(chunk, key, section);
            state.itemDecoration = new ItemWidthDecoration(context, adapter.getItemCount() == 1);
            state.adapter = adapter;
        }

        state.apply();

        // After apply, the first 20 non-null collection oids are reported once per section id, as
        // in the other collection binders.
        String loadedId = section.sectionId;

        List loadedIds = MainActivity.loadedItems;

        if (loadedIds != null) {
            if (!loadedIds.contains(loadedId)) {

                loadedIds.add(loadedId);

                List<String> titles;
                if (chunk == null || chunk.size() == 0) {
                    titles = null;
                } else {
                    titles = new ArrayList<>();
                    int limit = Math.min(chunk.size(), 20);
                    for (int i = 0; i < limit; i++) {
                        CollectionSection collection = chunk.get(i);
                        if (collection != null) {
                            titles.add(collection.oid);
                        }
                    }
                }
                AnalyticsLogger.logContentList(titles, section.sectionId, null, "collection");
            }
        }
    }

    /**
     * Gathers a section's display state, then writes all of it in apply. With nothing set, a
     * holder shows the list in a visible container with no header, no text, no adapter and CENTER
     * snap.
     */
    static final class SectionHolder {

        RecyclerView.ItemDecoration itemDecoration = null;
        View loadingView;
        boolean loading = false;
        boolean headerVisible = false;
        boolean contentVisible = true;

        String title = null;
        String subtitle = null;

        SectionListItem sectionItem;
        RecyclerView recyclerView;
        String actionText = null;
        RecyclerView.Adapter adapter = null;
        SnapAlignment snap = SnapAlignment.CENTER;
        View container;
        View.OnClickListener actionListener = null;

        /**
         * Looks up the loading view and the SectionListItem inside container, so both ids must
         * exist there. It also sets the strip's RecyclerView to a horizontal linear layout each
         * time a holder is made.
         */
        public SectionHolder(Context context, View container) {
            this.container = container;
            this.loadingView = ButterKnife.findById(container, R.id.loading);
            this.sectionItem = (SectionListItem) ButterKnife.findById(container, R.id.item_section_list);

            this.recyclerView = this.sectionItem.recyclerView;
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setNestedScrollingEnabled(false);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * Every field is written each time, so anything a binder leaves unset goes back to its
         * default on the reused view; for example, an earlier action text and listener are
         * replaced with null.
         */
        public final void apply() {
            this.container.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
            // The loading view and the list never show together: loading true shows only the
            // loading view.
            this.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.sectionItem.setVisibility(!loading ? View.VISIBLE : View.GONE);
            this.sectionItem.setHeaderVisible(headerVisible);
            this.sectionItem.setTextTitle(title);
            this.sectionItem.setTextAction(actionText);
            this.sectionItem.setOnActionClickListener(actionListener);
            this.sectionItem.setTextSubTitle(subtitle);
            this.sectionItem.setSnap(snap);

            // The decoration added by an earlier apply on this list is removed first. With null,
            // no decoration is added.
            RecyclerView.ItemDecoration previous = (RecyclerView.ItemDecoration) this.recyclerView.getTag(R.id.item_section_list);
            if (previous != null) {
                this.recyclerView.removeItemDecoration(previous);
            }
            if (itemDecoration != null) {
                this.recyclerView.addItemDecoration(itemDecoration);
            }
            // The decoration is kept on the view's tag rather than in the holder because every
            // bind makes a new holder for the same view; storing null clears the record.
            this.recyclerView.setTag(R.id.item_section_list, itemDecoration);

            this.recyclerView.setAdapter(adapter);
        }
    }

}
