/*
 * Keeps a list of manga sources in a local model store and refreshes it from the remote service
 * whenever the stored list is empty or a sync is asked for. Reads go through loadSources or
 * syncSources, and each MangaSource gets its headers, and for some paths its category maps, filled
 * in from rows keyed by "source_id". The interface methods wrap this repository and their
 * arguments in a callable passed to Observable.fromCallable, so no work runs until subscription.
 * The static helpers take the repository as their first argument and turn any throwable into an
 * unchecked throw through rethrow. init must run first, because it injects mMangaFilterSettings
 * and sets mangaSourceProvider.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.support.v4.util.ArrayMap;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.SourceHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.MangaApi;
import zalsavel.MangaRockService;
import zalsavel.MangaSourceAllCall;
import zalsavel.MangaSourceAtCall;
import zalsavel.MangaSourceByIndexCall;
import zalsavel.MangaSourceByKeyCall;
import zalsavel.MangaSourceComparator;
import zalsavel.MangaSourceIdsCall;
import zalsavel.MangaSourceKeyCall;
import zalsavel.MangaSourceListCall;
import zalsavel.MangaSourceNameCall;
import zalsavel.MangaSourceProvider;
import zalsavel.MangaSourceRangeListCall;
import zalsavel.MangaSourceStore;
import zalsavel.MangaSourceStringCallable;
import io.reactivex.Observable;
import zalsavel.RecordMarkerH;
import zalsavel.ServiceFacade;

public final class MangaSourceRepositoryImpl extends BasePresenter<BaseComponent> implements MangaSourceStore {

    /**
     * Holds the currently chosen source id under the "manga-source" key; it is injected in init,
     * so getCurrentSource and selectSource need init to have run.
     */
    @Inject
    public RecordMarkerH mMangaFilterSettings;

    /**
     * Set in init to the MangaRockService singleton and read only by updateSourcesEnabled.
     */
    private MangaApi mangaSourceProvider;

    private MangaSourceProvider sourceStore;

    public MangaSourceRepositoryImpl(BaseComponent component) {
        super(component);
    }

    /**
     * Same list as loadSources, except that a null result becomes an empty list so callers can
     * iterate without a check.
     */
    public static List getSourceList(MangaSourceRepositoryImpl repository, String query) {
        try {
            List sources = repository.loadSources(query);
            if(sources == null) {
                sources = new ArrayList();
            }

            return sources;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a map from language to the sources in that language, keeping each group ordered by
     * source name as sources are added.
     */
    public static Map getSourcesByLanguage(MangaSourceRepositoryImpl repository, String query) {
        try {
            List<MangaSource> sources = repository.loadSources(query);
            ArrayMap groups = new ArrayMap();
            Iterator iterator = sources.iterator();

            while(iterator.hasNext()) {
                MangaSource source = (MangaSource)iterator.next();
                if(!groups.containsKey(source.getLanguage())) {
                    ArrayList group = new ArrayList();
                    group.add(source);
                    groups.put(source.getLanguage(), group);
                } else {
                    // Insert so that each language group stays sorted by source name
                    List group = (List)groups.get(source.getLanguage());
                    int index = group.size() - 1;

                    // Walks back from the end past every name that is greater than or equal to the
                    // new one. For example, with [A, C] and new B, the index goes from 1 to 0 and
                    // stops at A, so B lands at 1 and gives [A, B, C]. A new source whose name
                    // equals an existing one goes in before it.
                    while(index >= 0 && ((MangaSource)group.get(index)).getSourceName().compareTo(source.getSourceName()) >= 0) {
                        --index;
                    }

                    group.add(index + 1, source);
                }
            }

            return groups;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps only sources that were selected at some point (lastSelected above zero), attaches
     * their category maps and headers, and sorts the result with MangaSourceComparator.
     */
    public static List getRecentSources(MangaSourceRepositoryImpl repository, String query) {
        try {
            List sources = repository.model.getAll(MangaSource.class);
            if(sources == null || sources.size() == 0) {
                sources = repository.syncSources(query);
            }

            ArrayList recentSources = new ArrayList();
            Iterator iterator = sources.iterator();

            while(true) {
                MangaSource source;
                do {
                    if(!iterator.hasNext()) {
                        Collections.sort(recentSources, MangaSourceComparator.INSTANCE);
                        return recentSources;
                    }

                    source = (MangaSource)iterator.next();
                } while(source.getLastSelected() <= 0L);

                repository.attachCategoryMap(source);
                repository.attachHeaders(source);
                recentSources.add(source);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Prefers stored rows and syncs only when the store has none. Only headers are attached here,
     * not category maps, and null entries are passed over.
     */
    private List<MangaSource> loadSources(String query) throws Exception {
        List sources = model.getAll(MangaSource.class);
        if(sources == null || sources.size() == 0) {
            sources = this.syncSources(query);
        }

        if(sources != null) {
            Iterator iterator = sources.iterator();

            while(iterator.hasNext()) {
                MangaSource source = (MangaSource)iterator.next();
                if(source != null) {
                    this.attachHeaders(source);
                }
            }
        }

        return sources;
    }

    /**
     * Orders by lastSelected in descending order: with source1 at 100 and source2 at 200, 200
     * compared with 100 gives 1, so source1 sorts after the more recently chosen source2.
     */
    public static int compareByLastSelected(MangaSource source1, MangaSource source2) {
        return Long.valueOf(source2.getLastSelected()).compareTo(Long.valueOf(source1.getLastSelected()));
    }

    /**
     * Forces a remote refresh even if sources are stored, and swaps a null result for an empty
     * list.
     */
    public static List syncSourceList(MangaSourceRepositoryImpl repository, String query) {
        try {
            List sources = repository.syncSources(query);
            if(sources == null) {
                sources = new ArrayList();
            }

            return sources;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fetches the remote list, copies the user's local state onto it, and then replaces the stored
     * sources, category maps and headers with the fetched data.
     */
    private List<MangaSource> syncSources(String query) throws Exception {
        List storedSources = model.getAll(MangaSource.class);
        BaseComponent component = this.service;
        List remoteSources = MangaRockService.getInstance().getSources();

        // Carry the locally kept state over to the freshly fetched sources
        Iterator storedIterator = storedSources.iterator();

        while(storedIterator.hasNext()) {
            MangaSource stored = (MangaSource)storedIterator.next();
            Iterator remoteIterator = remoteSources.iterator();

            while(remoteIterator.hasNext()) {
                MangaSource remote = (MangaSource)remoteIterator.next();
                // Sources are matched by id. The user selection, update and sync times, last
                // selection time and completion flag survive the refresh, while every other field
                // comes from the remote copy.
                if(remote.getId() == stored.getId()) {
                    remote.setUserSelected(stored.userSelected);
                    remote.setLastUpdate(stored.getLastUpdate());
                    remote.setLastLocalSynced(stored.getLastLocalSynced());
                    remote.setLastSelected(stored.getLastSelected());
                    remote.setComplete(stored.isComplete);
                    break;
                }
            }
        }

        // The stored sources are wiped only when the fetch returned something, so an empty
        // response keeps the old rows, and with them their category maps and headers below.
        if(remoteSources != null && remoteSources.size() > 0) {
            model.deleteAll(MangaSource.class);
        } else {
            return remoteSources;
        }

        // The category map and header tables are cleared before the new rows are written, so rows
        // of sources that were dropped remotely do not linger.
        model.createOrUpdateAll(remoteSources);
        model.deleteAll(SourceCategoryMap.class);
        Iterator iterator = remoteSources.iterator();

        while(iterator.hasNext()) {
            MangaSource source = (MangaSource)iterator.next();
            this.model.createOrUpdateAll(source.getCategoryMap());
        }

        model.deleteAll(SourceHeader.class);
        iterator = remoteSources.iterator();

        while(iterator.hasNext()) {
            MangaSource source = (MangaSource)iterator.next();
            this.model.createOrUpdateAll(source.getHeaders());
        }

        return remoteSources;
    }

    /**
     * Loads the category maps stored for this source and points each one back at this same
     * instance, so the source and its maps refer to each other.
     */
    private void attachCategoryMap(MangaSource source) {
        List categoryMaps = this.model.queryByField(source, SourceCategoryMap.class, "source_id");
        source.setCategoryMap(categoryMaps);
        Iterator iterator = categoryMaps.iterator();

        while(iterator.hasNext()) {
            SourceCategoryMap categoryMap = (SourceCategoryMap)iterator.next();
            categoryMap.setSource(source);
        }

    }

    /**
     * Same pattern as attachCategoryMap, for the header rows of the source.
     */
    private void attachHeaders(MangaSource source) {
        List headers = this.model.queryByField(source, SourceHeader.class, "source_id");
        source.setHeaders(headers);
        Iterator iterator = headers.iterator();

        while(iterator.hasNext()) {
            SourceHeader header = (SourceHeader)iterator.next();
            header.setSource(source);
        }

    }

    /**
     * Reads the chosen id from the filter settings. If no stored source has that id, null is
     * returned without attaching anything.
     */
    public static MangaSource getCurrentSource(MangaSourceRepositoryImpl repository) {
        int sourceId = repository.mMangaFilterSettings.getInt("manga-source");
        MangaSource source = repository.model.getById(Integer.valueOf(sourceId), MangaSource.class);
        if(source != null) {
            repository.attachCategoryMap(source);
            repository.attachHeaders(source);
        }

        return source;
    }

    /**
     * Records the choice in the settings and stamps lastSelected with the current time before
     * saving, which makes this source appear in getRecentSources and rank first under
     * compareByLastSelected.
     */
    public static MangaSource selectSource(MangaSourceRepositoryImpl repository, int sourceId) {
        repository.mMangaFilterSettings.putInt("manga-source", sourceId);
        MangaSource source = repository.model.getById(Integer.valueOf(sourceId), MangaSource.class);
        source.setLastSelected(System.currentTimeMillis());
        repository.model.createOrUpdate(source);
        return source;
    }

    /**
     * Expects at least one id, since the first one is always read. Up to three ids are joined with
     * ", ". With more, the first two names are followed by moreFormat filled with the count of the
     * rest, so five ids and "%d more" give "A, B, 3 more".
     */
    public static String joinSourceNames(MangaSourceRepositoryImpl repository, int[] sourceIds, String moreFormat) {
        int index = 1;
        String names;
        if(sourceIds.length <= 3) {
            String firstName = repository.model.getById(Integer.valueOf(sourceIds[0]), MangaSource.class).getSourceName();

            for(names = firstName; index < sourceIds.length; ++index) {
                StringBuilder builder = (new StringBuilder()).append(names).append(", ");
                MangaSource source = repository.model.getById(Integer.valueOf(sourceIds[index]), MangaSource.class);
                names = builder.append(source.getSourceName()).toString();
            }
        } else {
            // Name the first two sources and summarize the rest with the given format
            StringBuilder builder = (new StringBuilder()).append(repository.model.getById(Integer.valueOf(sourceIds[0]), MangaSource.class).getSourceName()).append(", ").append(repository.model.getById(Integer.valueOf(sourceIds[1]), MangaSource.class).getSourceName()).append(", ");
            names = builder.append(String.format(moreFormat, Integer.valueOf(sourceIds.length - 2))).toString();
        }

        if(names == null) {
            names = "";
        }

        return names;
    }

    /**
     * Asks the remote service for an image URL for the source, passing the country stored under
     * "app-country" in the app preferences.
     */
    public static String getSourceRegion(MangaSourceRepositoryImpl repository, int sourceId) {
        try {
            BaseComponent component = repository.service;
            return MangaRockService.getInstance().getImageUrl(sourceId, AppComponentHolder.instance.appInjector.getPrefs().getString("app-country"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the arguments on to removeTags on the provider set in init.
     */
    public static Boolean updateSourcesEnabled(MangaSourceRepositoryImpl repository, int first, int second, List tags) {
        try {
            return repository.mangaSourceProvider.removeTags(first, second, tags);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the arguments on to updateTags on the MangaRockService singleton.
     */
    public static Boolean saveSourceSelection(MangaSourceRepositoryImpl repository, int first, int second, List tags) {
        try {
            BaseComponent component = repository.service;
            return MangaRockService.getInstance().updateTags(first, second, tags);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked, so the original throwable leaves
        // unchanged even when it is checked. Callers write "throw rethrow(...)" only to satisfy
        // the compiler, since this method never returns.
        throw (T) thrown;
    }

    /**
     * Calls ServiceFacade.getInstance() before reading the download task cache into sourceStore.
     */
    @Override
    public final void initData() {
        super.initData();
        ServiceFacade.getInstance();
        this.sourceStore = ServiceFacade.getDownloadTaskCache();
    }

    @Override
    public final void init() {
        // Injection comes first so that the settings field is filled before any helper reads it;
        // initData runs last.
        AppComponentHolder2.instance.appInjector.inject(this);
        BaseComponent component = this.service;
        this.mangaSourceProvider = MangaRockService.getInstance();
        this.initData();
    }

    /**
     * Synchronous lookup by id that attaches headers but not category maps, and returns null when
     * no stored source has that id.
     */
    @Override
    public final MangaSource getSource(int sourceId) {
        MangaSource source;
        source = this.model.getById(Integer.valueOf(sourceId), MangaSource.class);
        if(source != null) {
            this.attachHeaders(source);
        }

        return source;
    }

    @Override
    public final Observable<List<MangaSource>> getSourcesByName(String query) {
        // Observable.fromCallable defers the call, so the store and network are reached only on
        // subscription, on whatever scheduler the caller picks.
        MangaSourceStringCallable callable = new MangaSourceStringCallable(this, query);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<Map<String, List<MangaSource>>> getSourcesGrouped(String query) {
        // Deferred through a callable that holds this repository and the query.
        MangaSourceKeyCall callable = new MangaSourceKeyCall(this, query);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<List<MangaSource>> getSourcesByLanguage(String query) {
        // Deferred through a callable that holds this repository and the query.
        MangaSourceNameCall callable = new MangaSourceNameCall(this, query);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<List<MangaSource>> loadSourcesByLanguage(String query) {
        // Deferred through a callable that holds this repository and the query.
        MangaSourceByKeyCall callable = new MangaSourceByKeyCall(this, query);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<MangaSource> getDefaultSource() {
        // Deferred through a callable that holds only this repository.
        MangaSourceAllCall callable = new MangaSourceAllCall(this);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<MangaSource> loadSource(int sourceId) {
        // Deferred through a callable that holds this repository and the source id.
        MangaSourceByIndexCall callable = new MangaSourceByIndexCall(this, sourceId);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<String> getSourceNames(int[] sourceIds, String moreFormat) {
        // The ids and format are handed to the callable as given, and nothing runs until
        // subscription.
        MangaSourceIdsCall callable = new MangaSourceIdsCall(this, sourceIds, moreFormat);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<String> getSourceLabel(int sourceId) {
        // Deferred through a callable that holds this repository and the source id.
        MangaSourceAtCall callable = new MangaSourceAtCall(this, sourceId);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<Boolean> enableSource(int first, int second, List<String> tags) {
        // Deferred through a callable that holds this repository, both ints and the tag list.
        MangaSourceListCall callable = new MangaSourceListCall(this, first, second, tags);
        return Observable.fromCallable(callable);
    }

    @Override
    public final Observable<Boolean> disableSource(int first, int second, List<String> tags) {
        // Deferred through a callable that holds this repository, both ints and the tag list.
        MangaSourceRangeListCall callable = new MangaSourceRangeListCall(this, first, second, tags);
        return Observable.fromCallable(callable);
    }
}
