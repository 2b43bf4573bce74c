/*
 * An abstract fragment that loads several home-screen sections as Rx streams, one load method per
 * section, each scoped by sourceId or fed by the shared content client, bound to the fragment
 * lifecycle and subscribed with section-specific consumers. Results and failures reach subclasses
 * through the abstract onSectionLoaded and onSectionFailed hooks, each tagged with a fixed string
 * key by the static callbacks. Static helpers turn repository output (MangaInfo2 lists, id-keyed
 * maps and database cursors) into MangaStripItem and MangaListing lists, and resize banner and
 * cover URLs to a card width taken from the screen. sourceId comes from the "manga-source"
 * preference at attach time and on sticky source-change events. EventBus delivers those events
 * only between onResume and onPause, and orientation or user-data changes trigger subclass
 * refreshes.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

import zalsavel.CollectionFunction;
import zalsavel.ContentfulRepository;
import zalsavel.IndieArticle;
import zalsavel.AppComponentHolder;
import zalsavel.PreferenceFlagsApi;
import zalsavel.GenreMangaApi;
import zalsavel.MangaDatabase;
import zalsavel.TargetedListSource;
import zalsavel.UserAccountManager;
import zalsavel.TextFormatter;
import zalsavel.MangaInfo2;
import zalsavel.RxTransformers;
import zalsavel.BannerAction;
import zalsavel.Logger;
import zalsavel.GiftController;
import zalsavel.CategoryFilterManager;
import zalsavel.ToggleState;
import zalsavel.ForYouListMapper;
import zalsavel.ForYouErrorConsumer;
import zalsavel.ForYouRecommendationsConsumer;
import zalsavel.ForYouMapMapper;
import zalsavel.ForYouMapErrorConsumer;
import zalsavel.ForYouWrappedListMapper;
import zalsavel.ForYouLoadMoreConsumer;
import zalsavel.ForYouLoadMoreErrorConsumer;
import zalsavel.ForYouLoadMoreResultConsumer;
import zalsavel.ForYouBannerConsumer;
import zalsavel.ForYouBannerErrorConsumer;
import zalsavel.ForYouWrappedMapper;
import zalsavel.ForYouSectionConsumer;
import zalsavel.ForYouErrorConsumer2;
import zalsavel.ForYouFeedErrorConsumer;
import zalsavel.ForYouRefreshRunnable;
import zalsavel.ForYouLoadRunnable;
import zalsavel.ForYouListConsumer;
import zalsavel.ForYouListUpdateConsumer;
import zalsavel.ForYouCursorFunction;
import zalsavel.ForYouListResultConsumer;
import zalsavel.ForYouThrowableConsumer;
import zalsavel.ForYouFailureConsumer;
import zalsavel.ForYouPostRunnable;
import zalsavel.MangaListing;
import zalsavel.MangaStripItem;
import zalsavel.SourceChangedEvent;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseForYouFragment extends BaseFragment {
    /**
     * Shared by every static callback below, so section failures from all subclasses are logged
     * under one tag.
     */
    protected static final Logger LOGGER = Logger.createLogger().tag("BASE_FOR_YOU").reset();
    /**
     * Read from the "manga-source" preference in onAttach and again in onSourceChange; every
     * repository query in the load methods except loadIndieTitles and the two targeted loaders is
     * scoped by it.
     */
    protected int sourceId;
    /**
     * These injected fields are set by the inject call in onCreate, so no load method may run
     * before that point.
     */
    @Inject
    public UserAccountManager mAccountRepository;
    @Inject
    public PreferenceFlagsApi mAppConfigRepository;
    @Inject
    public GenreMangaApi mFeaturedRepository;
    @Inject
    public MangaDatabase mMangaRepository;
    @Inject
    public TargetedListSource mTargetedRepository;
    /**
     * Orientation recorded in onCreate and updated on each orientation change;
     * onConfigurationChanged compares against it so that other configuration changes do not
     * refresh anything.
     */
    private int orientation;

    /**
     * Wide screens (at least the 600dp dimension) get the fixed 414dp width. Otherwise a lone card
     * spans the width minus two 16dp margins and a card among several takes 80% of it; e.g. at
     * 1080 px with 16dp resolving to 48 px, that gives 984 or 864.
     */
    private static int cardWidth(boolean is_singular) {
        Resources resources = AppComponentHolder.instance.appComponent.getContext().getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        return width >= resources.getDimensionPixelSize(R.dimen.common_600dp) ? resources
                .getDimensionPixelOffset(R.dimen.common_414dp) : is_singular ? (width -
                resources.getDimensionPixelSize(R.dimen.common_16dp) * 2) : (width * 8 / 10) ;
    }

    // The first section is shown whole. Later sections keep an already listed manga only by a
    // chance that shrinks as the section fills, and keep everything once it holds 20 items.
    private static void dedupeSections(List<MangaListing> sections) {
        int i;
        // Holds the ids already shown, and one set carries across all sections in list order: it
        // starts with the first 20 items of the first section, then gains the first 20 kept items
        // of each later section.
        Set<Integer> first_section = new HashSet<>();

        i = 0;
        for (MangaListing section : sections) {
            // Only the first section takes this branch, and its categories field points at the
            // same list object as sections.
            if (i == 0) {
                section.categories = section.sections;
                for (int j = 0; j < section.sections.size() && j < 20; j++) {
                    first_section.add(section.sections.get(j).mangaId);
                }
            } else {
                List<MangaStripItem> deduped = new ArrayList<>();

                for (MangaStripItem raw : section.sections) {
                    int size = deduped.size();

                    boolean always_include = false;
                    // An item is kept outright when the output already has 20 items or its id is
                    // unseen; only repeats that would land in the first 20 slots face the random
                    // draw.
                    if (size >= 20 || !first_section.contains(raw.mangaId)) {
                        always_include = true;
                    }

                    // Worked odds: with 0 items kept a repeat survives with chance 0.5, with 1
                    // kept 0.25, with 3 kept 0.125. A new Random is created for each draw.
                    boolean include = always_include || ((new Random()).nextFloat() < 0.5 / (size
                            + 1));
                    if (include) {
                        deduped.add(raw);
                        // Ids are recorded only while the section is within its first 20 kept
                        // items, so items kept beyond that never cause drops in later sections.
                        if (deduped.size() <= 20) {
                            first_section.add(raw.mangaId);
                        }
                    }
                }
                // Later sections get a new filtered list in categories, and their sections list is
                // left unchanged.
                section.categories = deduped;
            }
            i++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because every load method reads the injected repositories.
        AppComponentHolder.instance.appInjector.inject(this);
        // Needed for onOptionsItemSelected to receive the gift menu item.
        setHasOptionsMenu(true);
        Configuration config = getResources().getConfiguration();
        this.orientation = config.orientation;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onAttach runs before onCreate, so sourceId is already set when the fragment is created
        // and any load starts.
        this.sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On registration EventBus delivers any stored sticky events to the two @Subscribe methods
        // right away; pairing this with onPause means no event arrives while the fragment is
        // paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops events from arriving during the rest of the
        // pause.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation change triggers the full refresh; cardWidth reads the display width,
        // which changes with orientation.
        if (newConfig.orientation != this.orientation) {
            this.orientation = newConfig.orientation;
            LOGGER.warn("configuration change", new Object[0]);
            refreshAllSections();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        switch (item.getItemId()) {
            case R.id.action_surprised_gift:
                // The gift item counts as handled even when the activity does not implement the
                // listener and nothing is called.
                if (getActivity() instanceof GiftController.GiftListener) {
                    ((GiftController.GiftListener) getActivity()).onGiftClosed();
                }
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    private void runOnUi(Runnable r) {
        // If the fragment has no activity or the activity is finishing, the runnable is dropped,
        // not queued for later.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new ForYouPostRunnable(this,
                    r));
        }
    }

    // Maps the result, binds it to the fragment lifecycle, applies the shared transformer
    // and subscribes.
    protected final Disposable loadBanners() {
        Observable source = this.mFeaturedRepository.getMangaByCategory(this.sourceId);
        ForYouListMapper mapper = new ForYouListMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        ObservableMap mapped = new ObservableMap<>(source, mapper);
        // This builds by hand what source.map(mapper) builds: the ObservableMap is passed through
        // the plugin assembly hook only when one is registered.
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        Observable assembled = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
        // The lifecycle composer from the base fragment is applied before the shared computation
        // transformer; the caller owns the returned Disposable and can dispose it early.
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(assembled));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouBannerConsumer(this), new ForYouFeedErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Same chain as loadBanners, written with map, over the genre query for the current source and
     * with the list consumers for this section.
     */
    protected final Disposable loadPopularThisWeek() {
        Observable source = this.mFeaturedRepository.getMangaByGenre(this.sourceId);
        ForYouListMapper mapper = new ForYouListMapper(this);
        Observable assembled = source.map(mapper);
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(assembled));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouListConsumer(this), new ForYouThrowableConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Same shape again, over the page query for the current source.
     */
    protected final Disposable loadReadRightNow() {
        Observable source = this.mFeaturedRepository.getMangaByPage(this.sourceId);
        ForYouListMapper mapper = new ForYouListMapper(this);
        Observable assembled = source.map(mapper);
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(assembled));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouListResultConsumer(this), new ForYouFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    protected final Disposable loadHotUpdates(final int limit) {
        // The category cursor is opened for the current source with 0, 0 and null as its last
        // three arguments; each emitted cursor then goes to ForYouCursorFunction together with
        // limit.
        Observable source = this.mMangaRepository.openCategoryCursor(this.sourceId, CategoryFilterManager
                .getInstance().filterBlacklistedCategories((Map) null), 0, 0, null);
        ForYouCursorFunction mapper = new ForYouCursorFunction(this, limit);
        Observable assembled = source.map(mapper);
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(assembled));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouListUpdateConsumer(this), new ForYouErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    protected final Disposable loadRecommendations(final int limit) {
        // Queries results grouped by page for the current source, passing 3 as the second
        // argument; ForYouMapMapper receives each emitted map.
        Observable source = this.mFeaturedRepository.getMangaGroupedByPage(this.sourceId, 3);
        ForYouMapMapper mapper = new ForYouMapMapper(this);
        Observable assembled = source.map(mapper);
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(assembled));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouRecommendationsConsumer(this), new ForYouMapErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    protected final Disposable loadIndieTitles() {
        // Unlike the other loaders this one is a Flowable from the shared content client and not
        // scoped by sourceId; CollectionFunction flattens each emission using the default buffer
        // sizes.
        Flowable all = ContentfulRepository.INSTANCE.client.observeAndTransform(IndieArticle.class)
                .all().flatMap(CollectionFunction.INSTANCE, false, Flowable.bufferSize(), Flowable.bufferSize());
        Flowable bound = Flowable.fromPublisher(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(all));
        // RequestMax as the subscription consumer requests items without bound, the Flowable
        // counterpart of the empty consumer used by the Observable loaders.
        return Flowable.fromPublisher(ObjectHelper.requireNonNull(RxTransformers.getSingleTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouLoadMoreConsumer
                                (this),
                        new ForYouLoadMoreErrorConsumer(this),
                        Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);
    }

    protected final Disposable loadTargetedManga(boolean force_refresh) {
        TextFormatter formatter = AppComponentHolder.instance.appInjector.getControllerRegistry().thumbnailController;
        // force_refresh is the repository's second argument, while the first is fixed at false.
        // flatMap runs with no concurrency cap and delayErrors false, so an error in any inner
        // stream ends the whole chain.
        Observable source = this.mTargetedRepository.getTargetedMangas(false, force_refresh).flatMap(new ForYouWrappedListMapper
                (formatter), false, Integer.MAX_VALUE, Observable.bufferSize());
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(source));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouLoadMoreResultConsumer
                        (this), new ForYouBannerErrorConsumer(this), Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    protected final Disposable loadTargetedCollections(boolean force_refresh) {
        TextFormatter formatter = AppComponentHolder.instance.appInjector.getControllerRegistry().thumbnailController;
        // Like loadTargetedManga, but collections are passed through ForYouWrappedMapper with the
        // same thumbnail formatter.
        Observable source = this.mTargetedRepository.getTargetedCollections(force_refresh).flatMap(new ForYouWrappedMapper
                (formatter), false, Integer.MAX_VALUE, Observable.bufferSize());
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(source));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bound))
                .subscribe(new ForYouSectionConsumer(this), new ForYouErrorConsumer2
                        (this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private static List<MangaStripItem> convertMangaInfos(List<MangaInfo2> infos) {
        List<MangaStripItem> comics = new ArrayList();

        for (MangaInfo2 info : infos) {
            // Each MangaInfo2 becomes one strip item in input order, built from mid, msid, name,
            // author and oid in that constructor order; an empty input yields an empty list.
            comics.add(new MangaStripItem(info.mid, info.msid, info.name, info.author, info.oid));
        }
        return comics;
    }

    @Subscribe(sticky = true)
    public void onSourceChange(SourceChangedEvent event) {
        // Because this event is sticky and never removed, it is redelivered on every onResume; the
        // comparison ensures a reload is scheduled only when the stored source actually differs
        // from the preference.
        if (this.sourceId != CategoryFilterManager.getInstance().prefs.getInt
                ("manga-source")) {
            this.sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            runOnUi(new ForYouLoadRunnable(this));
        }
    }

    @Subscribe(sticky = true)
    public void onUserDataChanged(ToggleState event) {
        runOnUi(new ForYouRefreshRunnable(this));
        // Removing the event after scheduling the refresh keeps it from being delivered again when
        // onResume registers next time.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Invoked when the orientation changes.
     */
    protected abstract void refreshAllSections();

    /**
     * The static refreshCollectionsSectionFor and refreshMangaSectionFor always pass true here and
     * to refreshMangaSection.
     */
    protected abstract void refreshCollectionsSection(boolean forceRefresh);

    protected abstract void refreshMangaSection(boolean forceRefresh);

    /**
     * Each static ...Loaded callback below passes its own fixed key, so subclasses tell sections
     * apart only by that string.
     */
    protected abstract <T> void onSectionLoaded(List<T> list, String key);

    /**
     * Receives the same keys as onSectionLoaded; the static error callbacks call it before
     * logging.
     */
    protected abstract void onSectionFailed(String key);

    /**
     * Runs the runnable on the calling thread, and only while the fragment is added; a null
     * runnable is ignored.
     */
    public static void runIfAttached(BaseForYouFragment fragment, Runnable runnable) {
        if (fragment.isAdded() && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Each section has a static Loaded and Error pair. Loaded forwards the list under the section
     * key; Error reports the same key as failed and then logs the throwable.
     */
    public static void onPopularThisWeekLoaded(BaseForYouFragment fragment,
                                               List c) {
        fragment.onSectionLoaded(c, "popular_this_week");
    }

    public static void onPopularThisWeekError(BaseForYouFragment fragment, Throwable e) {
        fragment.onSectionFailed("popular_this_week");
        LOGGER.error(e, "popular list");
    }

    public static void onReadRightNowLoaded(BaseForYouFragment fragment, List c) {
        fragment.onSectionLoaded(c, "read_right_now");
    }

    public static void onReadRightNowError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("read_right_now");
        LOGGER.error(throwable, "read right now");
    }

    public static void onRecommendationsLoaded(BaseForYouFragment fragment, List c) {
        fragment.onSectionLoaded(c, "recommendation");
    }

    public static void onRecommendationsError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("recommendation");
        LOGGER.error(throwable, "recommendations");
    }

    public static void onHotUpdatesLoaded(BaseForYouFragment fragment, List
            c) {
        fragment.onSectionLoaded(c, "hot_update");
    }

    public static void onHotUpdatesError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("hot_update");
        LOGGER.error(throwable, "hot updates");
    }

    public static void onBecauseYouReadLoaded(BaseForYouFragment fragment,
                                              List c) {
        fragment.onSectionLoaded(c, "because_you_read");
    }

    public static void onBecauseYouReadError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("because_you_read");
        LOGGER.error(throwable, "BecauseYouRead");
    }

    public static void onIndieTitleLoaded(BaseForYouFragment fragment, List
            c) {
        fragment.onSectionLoaded(c, "indie_title");
    }

    public static void onIndieTitleError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("indie_title");
        LOGGER.error(throwable, "IndieCollection");
    }

    /**
     * The three campaign sections use the keys campaign_promotion, campaign_series and
     * campaign_collection, and each has its own error callback further down.
     */
    public static void onCampaignPromotionLoaded(BaseForYouFragment fragment,
                                                 List c) {
        fragment.onSectionLoaded(c, "campaign_promotion");
    }

    public static void onCampaignSeriesLoaded(BaseForYouFragment fragment,
                                              List c) {
        fragment.onSectionLoaded(c, "campaign_series");
    }

    public static void onCampaignCollectionLoaded(BaseForYouFragment fragment,
                                                  List c) {
        fragment.onSectionLoaded(c, "campaign_collection");
    }

    public static void onCampaignCollectionError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("campaign_collection");
        LOGGER.error(throwable, "retrieveCampaignCollection");
    }

    public static void onCampaignPromotionError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("campaign_promotion");
        LOGGER.error(throwable, "retrieveCampaignPromotion");
    }

    public static void onCampaignSeriesError(BaseForYouFragment fragment, Throwable throwable) {
        fragment.onSectionFailed("campaign_series");
        LOGGER.error(throwable, "retrieveCampaignSeries");
    }

    /**
     * Rewrites each non-empty bannerUrl in place into a formatted URL sized to the card width and
     * half that height; e.g. a lone banner at width 984 asks for 984 by 492. The same list is then
     * emitted.
     */
    public static Observable fillBannerImages(TextFormatter formatter, List
            banners) {
        if (!(banners == null || banners.isEmpty())) {
            // cardWidth chooses the single-card width only when the list has exactly one banner.
            int view_width = cardWidth(banners.size() == 1);
            if (banners.size() == 1) {
                String url = ((BannerAction) banners.get(0)).bannerUrl;
                if (!(url == null || "".equals(url))) {
                    ((BannerAction) banners.get(0)).bannerUrl = (String) formatter.paginate(Collections
                            .singletonList(url), view_width, view_width / 2).get(0);
                }
            } else {
                for (BannerAction a : (List<BannerAction>) banners) {
                    String url = a.bannerUrl;
                    if (!(url == null || "".equals(url))) {
                        a.bannerUrl = (String) formatter.paginate(Collections.singletonList(url),
                                view_width, view_width / 2).get(0);
                    }
                }
            }
        }
        return Observable.just(banners);
    }


    /**
     * Same in-place rewrite as fillBannerImages, applied to coverUrl with each item cast to
     * TargetedManga; null or empty URLs are left as they are.
     */
    public static Observable fillCoverImages(TextFormatter formatter, List
            items) {
        if (!(items == null || items.isEmpty())) {
            int view_width = cardWidth(items.size() == 1);
            if (items.size() == 1) {
                String url = ((TargetedManga) items.get(0)).coverUrl;
                if (!(url == null || "".equals(url))) {
                    ((TargetedManga) items.get(0)).coverUrl = (String) formatter.paginate(Collections
                            .singletonList(url), view_width, view_width / 2).get(0);
                }
            } else {
                for (TargetedManga i : (List<TargetedManga>) items) {
                    String url = i.coverUrl;
                    if (!(url == null || "".equals(url))) {
                        i.coverUrl = (String) formatter.paginate(Collections.singletonList(url), view_width,
                                view_width / 2).get(0);
                    }
                }
            }
        }
        return Observable.just(items);
    }

    public static void refreshCollectionsSectionFor(BaseForYouFragment fragment) {
        fragment.refreshCollectionsSection(true);
    }

    public static void refreshMangaSectionFor(BaseForYouFragment fragment) {
        fragment.refreshMangaSection(true);
    }

    /**
     * Converts a MangaInfo2 list through convertMangaInfos.
     */
    public static List toStrips(BaseForYouFragment fragment, List
            c) {
        return convertMangaInfos(c);
    }

    public static List mapToListings(BaseForYouFragment fragment,
                                     LinkedHashMap map) {
        // A null map gives null, not an empty list, so callers must handle both.
        List listings = null;
        if (!(map == null)) {
            listings = new ArrayList();

            // The LinkedHashMap iterates keys in insertion order, so its first key becomes the
            // section that dedupeSections shows whole.
            for (Integer k : (Set<Integer>) map.keySet()) {
                // The manga for each key is looked up in the database and supplies the listing's
                // oid, id and name.
                Manga manga = fragment.mMangaRepository.findManga(k.intValue());
                MangaListing l = new MangaListing(manga.getOid(), manga
                        .getId(), manga.getName(), convertMangaInfos((List) map.get(k)));
                listings.add(l);
            }
            // Deduplication runs only after every listing is built, because it depends on the
            // order of the whole list.
            dedupeSections(listings);
        }
        return listings;
    }

    public static List cursorToStrips(BaseForYouFragment fragment, int limit, Cursor results) {
        List mangas = null;
        // An empty or null cursor yields null, not an empty list; the cursor is still closed
        // below.
        boolean empty = results == null || results.getCount() == 0;
        if (!empty) {
            int idIndex = results.getColumnIndex("_id");
            int sidIndex = results.getColumnIndex("source_id");
            int nameIndex = results.getColumnIndex("name");
            int authorIndex = results.getColumnIndex("author");
            int oidIndex = results.getColumnIndex("oid");
            mangas = new ArrayList();
            // Optional columns are read only when their index was found; a missing column leaves
            // that field at its default.
            for (boolean hasNext = results.moveToFirst(); hasNext; hasNext = results.moveToNext()) {
                MangaStripItem manga = new MangaStripItem();
                if (oidIndex >= 0) {
                    manga.description = results.getString(oidIndex);
                }
                if (sidIndex >= 0) {
                    manga.imageServerId = results.getInt(sidIndex);
                }
                if (idIndex >= 0) {
                    manga.mangaId = results.getInt(idIndex);
                }
                if (nameIndex >= 0) {
                    manga.title = results.getString(nameIndex);
                }
                if (authorIndex >= 0) {
                    manga.subtitle = results.getString(authorIndex);
                }
                // The cids column holds comma-separated ids, and their count is the new-chapter
                // count; e.g. "4,7,9" gives 3 and empty or null gives 0.
                String cids = results.getString(results.getColumnIndex("cids"));
                if (TextUtils.isEmpty(cids)) {
                    manga.newChapterCount = 0;
                } else {
                    manga.newChapterCount = cids.split(",").length;
                }
                manga.lastReadTime = results.getLong(results.getColumnIndex
                        ("time"));
                mangas.add(manga);
                // limit is decremented after each row is added, so a limit of 3 stops after three
                // rows. A limit of 0 or less never reaches zero, so every row is read.
                if (--limit == 0) {
                    break;
                }
            }
        }
        // The cursor is closed here once it is read, so the caller must not use it after this
        // call.
        if (results != null && !results.isClosed()) {
            results.close();
        }
        return mangas;
    }
}
