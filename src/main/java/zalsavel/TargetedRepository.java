/*
 * Supplies three lists, targeted manga, targeted collections and promotion banners, as lazy
 * Observables built from dataSource JSON arrays. Each getter either parses fresh data from
 * dataSource, writing a non-empty result as JSON to its own file in the cache directory, or reads
 * that file and falls back to the fresh path when readCachedJson returns an empty string. Manga
 * entries also get isFavorite from the favorites store, and any manga absent from the manga
 * repository is registered there. init must run before any getter, since only init assigns
 * dataSource and countryFilter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TargetedRepository extends BasePresenter<BaseComponent> implements TargetedListSource {
    /**
     * Source of every raw JSON array and of the getTitleNames list; assigned only in init.
     */
    LocalDataSource dataSource;
    /**
     * Looked up by the mid as a string to set isFavorite; assigned by both init and release.
     */
    FavoriteController favorites;
    Gson gson;
    /**
     * Decides which mids parseTargetedSeries drops when filterCountry is true; assigned only in
     * init.
     */
    private MangaApi countryFilter;
    public TargetedRepository(BaseComponent baseComponent) {
        super(baseComponent);
    }

    /**
     * Runs initData and the base release first, then assigns the favorites, a fresh Gson,
     * dataSource and countryFilter that the list methods read.
     */
    @Override protected final void init() {
        initData();
        super.release();
        FavoriteDataSourceProvider.getInstance();
        favorites = FavoriteDataSourceProvider.getFavoriteDataSource();
        gson = new Gson();
        dataSource = CampaignRepository.getInstance();
        BaseComponent component = service;
        countryFilter = MangaRockService.getInstance();
    }

    /**
     * Refreshes favorites and Gson but leaves dataSource and countryFilter as they were.
     */
    @Override public final void release() {
        super.release();
        FavoriteDataSourceProvider.getInstance();
        favorites = FavoriteDataSourceProvider.getFavoriteDataSource();
        gson = new Gson();
    }

    /**
     * fromNetwork true parses dataSource directly; false reads the cache and recurses with
     * fromNetwork true when the read is empty. Both branches start from Observable.fromCallable,
     * so nothing runs until subscription.
     */
    @Override public final Observable<List<TargetedManga>> getTargetedMangas(final boolean filterCountry, final boolean fromNetwork) {
        // Resolved per call; each of the three lists has its own file, so their caches never
        // overwrite one another.
        final String cachePath = AppComponentHolder2.instance.appComponent.getContext().getCacheDir() + "/targetedseries.json";
        return fromNetwork ? Observable.fromCallable(new Callable<List<TargetedManga>>() {
            @Override public List<TargetedManga> call() throws Exception {
                return parseTargetedSeries(filterCountry, cachePath);
            }
        }) : Observable.fromCallable(new Callable<String>() {
            @Override public String call() throws Exception {
                return TargetedRepository.readCachedJson(cachePath);
            }
        }).flatMap(new Function<String, ObservableSource<? extends List<TargetedManga>>>() {
            @Override public ObservableSource<? extends List<TargetedManga>> apply(String jsonString) throws Exception {
                Observable<List<TargetedManga>> result;
                // readCachedJson turns a null cache read into an empty string, so empty means no
                // usable cache and the fresh path takes over.
                if (jsonString.length() == 0) {
                    result = getTargetedMangas(filterCountry, true);
                } else {
                    // TypeToken keeps the generic element type that erasure would hide from Gson,
                    // so the list holds TargetedManga objects rather than maps.
                    Type listType = new TypeToken<List<TargetedManga>>() {}.getType();
                    List<TargetedManga> ts = (List<TargetedManga>) gson.fromJson(jsonString, listType);
                    for (TargetedManga targetedManga : ts) {
                        // Recomputed on every cache read, because the stored flag reflects the
                        // favorites as they were when the file was written.
                        targetedManga.isFavorite = favorites.findById(String.valueOf(targetedManga.mid)) != null;
                    }
                    result = Observable.just(ts);
                }
                return result;
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * Deserialises each element of dataSource.getDownloads(), optionally drops country-filtered
     * mids, sets favorite flags, registers unknown manga and caches the list. An empty result is
     * not written, so later cached calls keep falling back here.
     */
    final List parseTargetedSeries(boolean filterCountry, String cachePath) throws Exception {
        ArrayList tagSeries = new ArrayList();
        List arrayList = new ArrayList();
        JSONArray targetedMangas = dataSource.getDownloads();
        for (int i = 0; i < targetedMangas.length(); i++) {
            JSONObject jSONObject = targetedMangas.getJSONObject(i);
            TargetedManga targetedManga = (TargetedManga) gson.fromJson(jSONObject.toString(), TargetedManga.class);
            tagSeries.add(targetedManga);
            arrayList.add(targetedManga.mid);
        }
        if (filterCountry) {
            List<Integer> filterMangaListByCountry = countryFilter.filterIds(arrayList, AppComponentHolder2.instance.appInjector.getAppPrefs().getString("app-country"));
            // Mids returned by filterIds are removed: mids 10, 20, 30 with filterIds giving 20
            // leave 10 and 30. A null or empty answer keeps every entry.
            if ((filterMangaListByCountry == null || filterMangaListByCountry.isEmpty()) ? false : true) {
                Iterator it = tagSeries.iterator();
                while (it.hasNext()) {
                    // The (int) cast boxes the key as Integer to match the List<Integer> elements;
                    // a boxed Long would never be equal.
                    if (filterMangaListByCountry.contains((int)((TargetedManga) it.next()).mid)) {
                        it.remove();
                    }
                }
            }
        }
        if ((tagSeries == null || tagSeries.isEmpty()) ? false : true) {
            Iterator<TargetedManga> iterator = tagSeries.iterator();
            while (iterator.hasNext()) {
                TargetedManga next = iterator.next();
                if (((Favorite) this.favorites.findById(String.valueOf(next.mid))) != null) {
                    next.isFavorite = true;
                } else {
                    next.isFavorite = false;
                }
                // Unknown manga are built from only the msid, mid, oid, name and author keys and
                // handed to model.createOrUpdate.
                if (AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository.findManga(next.mid) == null) {
                    JSONObject mangaJson = new JSONObject();
                    mangaJson.put("msid", next.sourceId);
                    mangaJson.put("mid", next.mid);
                    mangaJson.put("oid", next.oid);
                    mangaJson.put("name", next.name);
                    mangaJson.put("author", next.author);
                    Manga mangaModule = new Manga().parseFromJson(mangaJson);
                    model.createOrUpdate(mangaModule);
                }
            }
            if (tagSeries.size() > 0) {
                // Written after filtering and flagging, so the file holds only the kept entries
                // with their flags as of now.
                FileCache2.writeCache(cachePath, this.gson.toJson(tagSeries));
            }
        }
        return tagSeries;
    }

    /**
     * Same cache-or-fresh scheme with targetedcollection.json; a cache hit is returned as stored,
     * with no flags to refresh.
     */
    @Override public final Observable<List<TargetedCollection>> getTargetedCollections(final boolean fromNetwork) {
        final String cachePath = AppComponentHolder2.instance.appComponent.getContext().getCacheDir() + "/targetedcollection.json";

        return fromNetwork ? Observable.fromCallable(new Callable<List<TargetedCollection>>() {
            @Override public List<TargetedCollection> call() throws Exception {
                return parseTargetedCollections(cachePath);
            }
        }) : Observable.fromCallable(new Callable<String>() {
            @Override public String call() throws Exception {
                return TargetedRepository.readCachedJson(cachePath);
            }
        }).flatMap(new Function<String, ObservableSource<? extends List<TargetedCollection>>>() {

            @Override public ObservableSource<? extends List<TargetedCollection>> apply(String jsonString) throws Exception {
                Observable<List<TargetedCollection>> result;
                if (jsonString.length() == 0) {
                    result = getTargetedCollections(true);
                } else {
                    Type listType = new TypeToken<List<TargetedCollection>>() {
                    }.getType();
                    result = Observable.just((List<TargetedCollection>) gson.fromJson(jsonString, listType));
                }
                return result;
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * Each element of dataSource.getUpdates() becomes a TargetedCollection; the list is cached
     * only when it has entries.
     */
    final List parseTargetedCollections(String cachePath) throws Exception {
        JSONArray targetedCollectionJsonArray;
        List arrayList = new ArrayList();
        targetedCollectionJsonArray = dataSource.getUpdates();
        for (int i = 0; i < targetedCollectionJsonArray.length(); i++) {
            JSONObject targetedCollectionJson = targetedCollectionJsonArray.getJSONObject(i);
            if (targetedCollectionJson != null) {
                arrayList.add(gson.fromJson(targetedCollectionJson.toString(), TargetedCollection.class));
            }
        }
        if (arrayList.size() > 0) {
            FileCache2.writeCache(cachePath, gson.toJson(arrayList));
        }
        return arrayList;
    }

    /**
     * Promotion banners follow the same scheme with targetedpromotion.json, returned as stored on
     * a cache hit.
     */
    @Override public final Observable<List<BannerAction>> getMangas(final boolean fromNetwork) {
        final String cachePath = AppComponentHolder2.instance.appComponent.getContext().getCacheDir() + "/targetedpromotion.json";
        return fromNetwork ? Observable.fromCallable(new Callable<List<BannerAction>>() {
            @Override public List<BannerAction> call() throws Exception {
                return parseTargetedPromotions(cachePath);
            }
        }) : Observable.fromCallable(new Callable<String>() {
            @Override public String call() throws Exception {
                return TargetedRepository.readCachedJson(cachePath);
            }
        }).flatMap(new Function<String, ObservableSource<? extends List<BannerAction>>>() {

            @Override public ObservableSource<? extends List<BannerAction>> apply(String jsonString) throws Exception {
                Observable<List<BannerAction>> result;
                if (jsonString.length() == 0) {
                    result = getMangas(true);
                } else {
                    Type listType = new TypeToken<List<BannerAction>>() {
                    }.getType();
                    result = Observable.just((List<BannerAction>) gson.fromJson(jsonString, listType));
                }
                return result;
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * Each element of dataSource.getFavorites() becomes a BannerAction; an empty result leaves the
     * cache unwritten.
     */
    private List parseTargetedPromotions(String cachePath) throws Exception {
        List arrayList = new ArrayList();
        JSONArray tagRibbonJsonArray = dataSource.getFavorites();
        for (int i = 0; i < tagRibbonJsonArray.length(); i++) {
            JSONObject tagRibbonJson = tagRibbonJsonArray.getJSONObject(i);
            if (tagRibbonJson != null) {
                arrayList.add(gson.fromJson(tagRibbonJson.toString(), BannerAction.class));
            }
        }
        if (arrayList.size() > 0) {
            FileCache2.writeCache(cachePath, gson.toJson(arrayList));
        }
        return arrayList;
    }

    /**
     * Uncached: every subscription calls dataSource.getIds() anew.
     */
    @Override public final Observable<List<String>> getTitleNames() {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override public List<String> call() throws Exception {
                return dataSource.getIds();
            }
        });
    }

    /**
     * Never returns null; a null read becomes an empty string, which the three getters take as the
     * signal to fetch fresh data.
     */
    static String readCachedJson(String cachePath) {
        // cached content is valid for one hour
        String data = FileCache2.readCache(cachePath, 3600000L);
        String json = "";
        if (data != null) {
            json = data;
        }
        return json;
    }
}
