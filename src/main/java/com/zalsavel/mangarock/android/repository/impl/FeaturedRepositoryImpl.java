/*
 * Loads the featured manga sections (recommendations, groups based on the reader's favorites,
 * popular, reading, for-you and keyword sections) and hands each out as an RxJava Observable built
 * with fromCallable, so the blocking work runs only on subscription. Most loaders first try a JSON
 * text file through FileCache2 with a maximum age, and only on a miss call the manga service and
 * write the result back. Each cached section has its own lock object, so concurrent requests for
 * one section wait and then read what the first request cached, while different sections load in
 * parallel. init or initData must run first, because readHistory and cacheStore are only set
 * there.
 */
package com.zalsavel.mangarock.android.repository.impl;

import zalsavel.FeaturedCountCall;
import zalsavel.FeaturedGsonCall;
import zalsavel.FeaturedGsonPageCall;
import zalsavel.FeaturedIndexCall;
import zalsavel.FeaturedKeywordCall;
import zalsavel.FeaturedListMapper;
import zalsavel.FeaturedPageCall;
import zalsavel.FeaturedPageRangeCall;
import zalsavel.FeaturedRangeCall;
import android.app.AlarmManager;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AccountSettings;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.FileCache2;
import zalsavel.FirebaseAccount;
import zalsavel.GenreMangaApi;
import zalsavel.Joiner;
import zalsavel.LibraryDao;
import zalsavel.MangaApi;
import zalsavel.MangaCacheServiceImpl;
import zalsavel.MangaInfo2;
import zalsavel.MangaQueryService;
import zalsavel.MangaRockService;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.SectionsResponse;
import zalsavel.ServiceFacade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeaturedRepositoryImpl extends BasePresenter<BaseComponent> implements GenreMangaApi {

    @Inject
    public AppPrefs mAppConfig;

    @Inject
    public MangaApi mMangaRockService;

    @Inject
    public ServiceFacade mCacheServiceManager;

    /**
     * Assigned only in init and initData; loadRange dereferences it, so it must not be used before
     * one of them runs.
     */
    private MangaQueryService cacheStore;
    private LibraryDao readHistory;
    /**
     * One lock per section: two callers for recommendations serialize, but a recommendation load
     * never blocks a popular or reading load.
     */
    private final Object recommendLock = new Object();
    private final Object popularLock = new Object();
    private final Object readingLock = new Object();
    private final Object becauseLock = new Object();

    public FeaturedRepositoryImpl(BaseComponent baseComponent) {
        super(baseComponent);
    }

    @Override
    public final void init() {
        // Injection runs first, so the singleton assignments on the next two lines replace
        // whatever was injected into those fields, not the other way round.
        AppComponentHolder2.instance.appInjector.inject(this);
        mCacheServiceManager = ServiceFacade.getInstance();
        mMangaRockService = MangaRockService.getInstance();
        super.initData();
        readHistory = MangaCacheServiceImpl.getMangaCache();
        cacheStore = ServiceFacade.getRequestCache();
    }

    @Override
    public final void initData() {
        super.initData();
        readHistory = MangaCacheServiceImpl.getMangaCache();
        cacheStore = ServiceFacade.getRequestCache();
    }

    @Override
    public final Observable<List<MangaInfo2>> getMangaByCategory(int mangaId) {
        return Observable.fromCallable(new FeaturedCountCall(this, mangaId));
    }

    /**
     * Static bridge through which code outside the class reaches the private loader; it adds no
     * logic.
     */
    public static List<MangaInfo2> countFeatured(FeaturedRepositoryImpl repository, int mangaId) throws Exception {
        return repository.loadRecommend(mangaId);
    }

    private List<MangaInfo2> loadRecommend(int mangaId)
            throws Exception {
        // The key holds the id, so each id has its own file: mangaId 42 uses recommend_42.json.
        final String CACHE_FILE_NAME = "recommend_" + mangaId + ".json";
        synchronized (recommendLock) {
            // AlarmManager.INTERVAL_FIFTEEN_MINUTES is 900000 ms, passed as the maximum age;
            // loadList returns null when readCache gives null or an empty string, which triggers
            // the network path.
            List<MangaInfo2> mangaList = loadList(CACHE_FILE_NAME, AlarmManager.INTERVAL_FIFTEEN_MINUTES);
            if (mangaList == null) {
                String uuid;
                // A failure to get the device id is swallowed and null is sent instead, so the
                // recommendation request still goes out.
                try {
                    uuid = ((AccountSettings) FirebaseAccount.getInstance()).getDeviceId();
                } catch (Exception e) {
                    uuid = null;
                }
                // send at most 10 recent ids
                List<Integer> recentIds = readHistory.getFavoriteIds();
                // subList keeps at most the first ten ids: 25 favorites send ids 0 to 9, 3
                // favorites send all 3, and an empty list sends an empty list.
                mangaList = mMangaRockService.searchChapters(
                        mAppConfig.getString("app-country"), mangaId,
                        recentIds.subList(0, Math.min(10, recentIds.size())), uuid);
                saveList(CACHE_FILE_NAME, mangaList);
            }
            return mangaList;
        }
    }

    @Override
    public final Observable<LinkedHashMap<Integer, List<MangaInfo2>>> getMangaGroupedByPage(int min, int max) {
        return Observable.fromCallable(new FeaturedPageRangeCall(this, max, min));
    }

    /**
     * Parameters come in (max, min) order, the reverse of getMangaGroupedByPage's (min, max).
     */
    public static LinkedHashMap<Integer, List<MangaInfo2>> loadPageRange(FeaturedRepositoryImpl repository, int max, int min) throws Exception {
        return repository.loadBecauseYouRead(max, min);
    }

    private LinkedHashMap<Integer, List<MangaInfo2>> loadBecauseYouRead(
            int max, int min) throws Exception {
        synchronized (becauseLock) {
            List<Integer> favoriteIds = readHistory.getFavoriteIds();
            // With no favorites there is nothing to base the section on, so callers get an
            // empty map.
            if (favoriteIds.size() == 0)
                return new LinkedHashMap<>();

            // The previous list is read before it is overwritten on the next line; the new list is
            // stored even if the later fetch throws.
            List<Integer> previousIds = PrefUtils.getIntList("recent-ids-because-you-read");
            // save current favorite ids for next run
            PrefUtils.putIntList("recent-ids-because-you-read", favoriteIds);

            if (previousIds == null) {
                previousIds = new ArrayList<>();
            }

            // init favoriteIds changed logic
            boolean favoriteIdsChanged = true;
            // Order is ignored: previous [3,1,2] and current [1,2,3] count as unchanged.
            // Duplicates are not counted, so [1,1,2] against [1,2,2] also counts as unchanged.
            if (previousIds.size() == favoriteIds.size() && previousIds.containsAll(favoriteIds)) {
                favoriteIdsChanged = false;
            }
            // truncate favoriteIds to max
            if (favoriteIds.size() > max) {
                // Truncation happens after the change test, so the test compares the full lists.
                // With max 5 and 8 favorites only the first 5 are used for the cache key and the
                // request.
                favoriteIds = favoriteIds.subList(0, max);
            }

            // min fills the page slot of the key, so different min values never share a file.
            final String CACHE_FILE_NAME = buildBecauseCacheKey(min, favoriteIds);
            // loadMap reads only the entries for these ids, in favoriteIds order, so the returned
            // map's iteration order follows favoriteIds.
            LinkedHashMap<Integer, List<MangaInfo2>> mangaMap =
                    loadMap(CACHE_FILE_NAME, favoriteIds, AlarmManager.INTERVAL_FIFTEEN_MINUTES);
            if (mangaMap == null) {
                // ids unchanged: an older cache is still acceptable
                if (!favoriteIdsChanged) {
                    // The one-day maximum age (AlarmManager.INTERVAL_DAY) is tried only when the
                    // favorites are the same as last run, so a changed list always skips a stale
                    // file.
                    mangaMap =
                            loadMap(CACHE_FILE_NAME, favoriteIds,
                                    AlarmManager.INTERVAL_DAY);
                }
                if (mangaMap == null) {
                    String uuid;
                    try {
                        uuid = ((AccountSettings) FirebaseAccount.getInstance()).getDeviceId();
                    } catch (Exception e) {
                        uuid = null;
                    }
                    // This list is read again without the max truncation; only its first ten
                    // entries are sent, as in loadRecommend.
                    List<Integer> recentIds = readHistory.getFavoriteIds();
                    mangaMap = mMangaRockService
                            .groupChapters(
                                    mAppConfig.getString("app-country"),
                                    min, favoriteIds,
                                    recentIds.subList(0, Math.min(10, recentIds.size())), uuid);
                    saveMap(CACHE_FILE_NAME, mangaMap);
                }
            }
            return mangaMap;
        }
    }

    @Override
    public final Observable<List<MangaInfo2>> getMangaByGenre(int start) {
        return Observable.fromCallable(new FeaturedIndexCall(this, start));
    }

    public static List<MangaInfo2> getFeaturedIndex(FeaturedRepositoryImpl repository, int start) throws Exception {
        return repository.loadPopular(start);
    }

    private List<MangaInfo2> loadPopular(int start)
            throws Exception {
        synchronized (popularLock) {
            // Cached per start value for six hours (AlarmManager.INTERVAL_HOUR * 6 = 21600000 ms).
            final String CACHE_FILE_NAME = "popular_" + start + ".json";
            List<MangaInfo2> mangaList =
                    loadList(CACHE_FILE_NAME, AlarmManager.INTERVAL_HOUR * 6);
            if (mangaList == null) {
                AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
                mangaList = mMangaRockService.getVolumes(start);
                saveList(CACHE_FILE_NAME, mangaList);
            }
            return mangaList;
        }
    }

    @Override
    public final Observable<List<MangaInfo2>> getMangaByPage(int page) {
        return Observable.fromCallable(new FeaturedPageCall(this, page));
    }

    public static List<MangaInfo2> getFeaturedPage(FeaturedRepositoryImpl repository, int page) throws Exception {
        return repository.loadReading(page);
    }

    private List<MangaInfo2> loadReading(int page)
            throws Exception {
        synchronized (readingLock) {
            final String CACHE_FILE_NAME = "reading_" + page + ".json";
            // 1200000 ms is 20 minutes.
            List<MangaInfo2> mangaList = loadList(CACHE_FILE_NAME, 1200000L);
            if (mangaList == null) {
                AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
                // The server list is written first and then read back through loadList, so a miss
                // and a hit both return a list parsed from the same cached JSON.
                saveList(CACHE_FILE_NAME, mMangaRockService.getChapters(page));
                mangaList = loadList(CACHE_FILE_NAME, 1200000L);
            }
            return mangaList;
        }
    }

    /**
     * The flatMap arguments (delayErrors false, unbounded concurrency, default buffer size) match
     * plain flatMap; fromCallable emits one id list, so exactly one inner Observable is
     * subscribed.
     */
    @Override
    public final Observable<Boolean> isMangaInCategory(int min, int max) {
        // Takes up to min random cached manga ids of source max and passes them to the manga
        // repository's deleteMangas, which saves them as favorites.
        return Observable.fromCallable(new FeaturedRangeCall(this, min, max))
                .flatMap(new FeaturedListMapper(this),
                        false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    public static List<Integer> loadRange(FeaturedRepositoryImpl repository, int min, int max) throws Exception {
        // Needs cacheStore, so init or initData must already have run.
        return repository.cacheStore.queryRandomMangaIds(min, max);
    }

    public static Observable<Boolean> buildFeaturedList(FeaturedRepositoryImpl repository, List<Integer> ids) {
        // service is inherited from BasePresenter and is used to look up the shared
        // AppRepositoryManager.
        return AppRepositoryManager.getInstance(repository.service).mangaRepository.deleteMangas(ids);
    }

    @Override
    public final Observable<SectionsResponse> getMangaDetailByName(String string) {
        return Observable.fromCallable(new FeaturedKeywordCall(this, string));
    }

    /**
     * Keyword results are not cached: every subscription calls the service and parses the reply
     * with a fresh Gson.
     */
    public static SectionsResponse getFeaturedByKeyword(FeaturedRepositoryImpl repository, String string) throws Exception {
                    String stringList = repository.mMangaRockService
                            .getString(
                                    string,
                                    AppComponentHolder2.instance.appInjector.getAppConfig()
                                            .getString("app-country")
                            );
                    return new Gson().fromJson(stringList, SectionsResponse.class);
    }

    @Override
    public final Observable<SectionsResponse> getMangaDetail(int start, boolean force) {
        // The same file name as loadForYou, so a network load fills the file that later non-forced
        // calls read here.
        final String CACHE_FILE_NAME = "gson_for_you_" + start + ".json";
        final Gson gson = new Gson();

        Observable<SectionsResponse> observable = null;
        if (!force) {
            // The cache read runs now, on the caller's thread, not on subscription; only the
            // parsing is deferred.
            final String output = FileCache2
                    .readCache(CACHE_FILE_NAME, 1200000L);
            // A miss falls through to the network branch below; with force already true the cache
            // is never read.
            if (output == null) {
                // no cache: load from the server
                force = true;
            } else {
                observable = Observable.fromCallable(new FeaturedGsonCall(gson, output));
            }
        }
        if (force) {
            observable = Observable.fromCallable(new FeaturedGsonPageCall(this, start, gson));
        }
        return observable;
    }

    public static SectionsResponse parseFeaturedJson(Gson gson, String output) {
        return gson.fromJson(output, SectionsResponse.class);
    }

    public static SectionsResponse loadForYouPage(FeaturedRepositoryImpl repository, int start, Gson gson) throws Exception {
        return repository.loadForYou(start, gson);
    }

    private SectionsResponse loadForYou(int start, Gson gson) throws Exception {
        final String CACHE_FILE_NAME = "gson_for_you_" + start + ".json";
        final String output = mMangaRockService
                .getToken(
                        start,
                        AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country")
                );
        // The raw response text is stored before parsing, so a later cache hit feeds
        // getMangaDetail the exact text the server sent.
        FileCache2.writeCache(CACHE_FILE_NAME, output);
        return gson.fromJson(output, SectionsResponse.class);
    }

    /**
     * Writes each item's toJson output into one JSON array, the format loadList parses back.
     */
    private static void saveList(String fileName, List<MangaInfo2> mangaList)
            throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (MangaInfo2 info : mangaList) {
            jsonArray.put(info.toJson());
        }
        FileCache2.writeCache(fileName, jsonArray.toString());
    }

    /**
     * Each list is stored as a string holding a JSON array, under the key's decimal text, e.g.
     * {"12":"[{...}]"}; loadMap reverses this with getString and new JSONArray.
     */
    private static void saveMap(String fileName, LinkedHashMap<Integer, List<MangaInfo2>> listMap)
            throws Exception {
        JSONObject jsonMain = new JSONObject();
        for (Integer key : listMap.keySet()) {
            List<MangaInfo2> mangaList = listMap.get(key);
            JSONArray jsonArray = new JSONArray();
            for (MangaInfo2 info : mangaList) {
                jsonArray.put(info.toJson());
            }
            jsonMain.put(String.valueOf(key), jsonArray.toString());
        }
        FileCache2.writeCache(fileName, jsonMain.toString());
    }

    /**
     * Returns null on a missing or empty file. Otherwise it reads only the entries named in keys;
     * getString throws JSONException if one of them is absent.
     */
    private static LinkedHashMap<Integer, List<MangaInfo2>> loadMap(
            String fileName, List<Integer> keys, long maxAge)
            throws Exception {
        LinkedHashMap<Integer, List<MangaInfo2>> mangaMap = null;
        String json = FileCache2.readCache(fileName, maxAge);
        if (json != null && !"".equals(json)) {
            JSONObject jsonMain = new JSONObject(json);
            mangaMap = new LinkedHashMap<>();
            for (Integer key : keys) {
                String mangaListJson = jsonMain.getString(String.valueOf(key));
                JSONArray jsonArray = new JSONArray(mangaListJson);
                List<MangaInfo2> mangaList = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    MangaInfo2 info = new MangaInfo2();
                    mangaList.add(MangaInfo2.fromJson(object));
                }
                mangaMap.put(key, mangaList);
            }
        }
        return mangaMap;
    }

    /**
     * Returns null when there is no usable text; an empty JSON array yields an empty list rather
     * than null, which counts as a cache hit.
     */
    private static List<MangaInfo2> loadList(String fileName, long maxAge)
            throws JSONException {
        List<MangaInfo2> mangaList = null;
        String json = FileCache2.readCache(fileName, maxAge);
        if (json != null && !"".equals(json)) {
            JSONArray jsonArray = new JSONArray(json);
            mangaList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MangaInfo2 info = new MangaInfo2();
                mangaList.add(MangaInfo2.fromJson(object));
            }
        }
        return mangaList;
    }

    private static String buildBecauseCacheKey(int page, List<Integer> favoriteIds) {
        List<Integer> sortingIds = new ArrayList<>(favoriteIds.size());
        for (Integer id : favoriteIds) {
            // A copy is sorted instead of favoriteIds, which may be a subList view of
            // readHistory's list; sorting the view in place would reorder that list.
            sortingIds.add(Integer.valueOf(id.intValue()));
        }
        // Sorting makes the name independent of order: [7,3,5] and [5,7,3] are both joined as 3,
        // 5, 7.
        Collections.sort(sortingIds);
        final String fileName = new StringBuilder()
                .append("because_")
                .append(page).append("_")
                .append(new Joiner("_").appendTo(new StringBuilder(), sortingIds.iterator()).toString())
                .append(".json")
                .toString();
        return fileName;
    }
}
