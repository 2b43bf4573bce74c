/*
 * Serves manga, genres, favorites and library cursors to callers as RxJava observables, drawing on
 * a local ORM model and DAOs, a remote API, and small in-memory caches. Most public methods wrap a
 * private or static worker in a callable or emitter class, and the static helpers near the end
 * take the repository instance so those classes can reach its private state. Remote detail fetches
 * go through loadMangasBatched, which splits urls into batches, runs them on the io scheduler and
 * blocks for the zipped result, while parseMangaResponse merges the returned JSON into stored
 * mangas. recentMangaCache is read by findManga and getMangasById, and many write paths drop or
 * clear its entries so stale objects are not served. init has to run before anything else because
 * it assigns the DAOs, the API and the favorite store.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import zalsavel.FavoriteDataSourceProvider;
import zalsavel.AppComponentHolder2;
import zalsavel.ServiceFacade;
import zalsavel.DownloadDao;
import zalsavel.OrmliteChapterCacheService;
import zalsavel.MangaLookupCallable;
import zalsavel.DownloadManager;
import zalsavel.ChapterChangeListener;
import zalsavel.MangaDatabase;
import zalsavel.MangaUpdateListener;
import zalsavel.AccountSettings;
import zalsavel.FirebaseAccount;
import zalsavel.BasePresenter;
import zalsavel.MangaMapListFunction;
import zalsavel.MangaNameCallable;
import zalsavel.MangaSourceFunction2;
import zalsavel.MangaIdCallable;
import zalsavel.MangaAllCallable;
import zalsavel.MangaListCallable2;
import zalsavel.MangaBatchCallable;
import zalsavel.MangaPairCallable;
import zalsavel.MangaIntCallable;
import zalsavel.MangaListPairCallable;
import zalsavel.MangaIntPairCallable;
import zalsavel.MangaBooleanFunction;
import zalsavel.MangaDetailsFunction;
import zalsavel.MangaCountCallable;
import zalsavel.MangaSourceLookupFunction;
import zalsavel.MangaRepositoryCallable;
import zalsavel.MangaNamedIdCallable;
import zalsavel.MangaVisibilityListener;
import zalsavel.MangaRepositoryFetchCall;
import zalsavel.MangaRepositoryLoadCall;
import zalsavel.MangaRepositoryListener;
import zalsavel.MangaRepositorySearchCall;
import zalsavel.MangaCollectionConsumer;
import zalsavel.MangaFlagsConsumer;
import zalsavel.MangaListConsumer;
import zalsavel.MangaSearchCallable;
import zalsavel.MangaStringCallable;
import zalsavel.MangaImplCallable;
import zalsavel.MangaUpdateCallback;
import zalsavel.MangaDaoCallback;
import zalsavel.MangaCallable;
import zalsavel.MangaCountCallable2;
import zalsavel.MangaPairCallable2;
import zalsavel.MangaQueryCallable;
import zalsavel.MangaSizeCallable;
import zalsavel.ErrorConsumer2;
import zalsavel.BooleanConsumer4;
import zalsavel.ListConsumer;
import zalsavel.ArrayMapFunction;
import zalsavel.MangaDeleteCallback;
import zalsavel.MangaCollectCallable;
import zalsavel.MangaBooleanApply;
import zalsavel.AppConfig3;
import zalsavel.BaseComponent;
import zalsavel.RecordMarkerG;
import zalsavel.RecordMarkerJ;
import zalsavel.RecordMarkerL;
import zalsavel.MangaQueryService;
import zalsavel.AppPrefs;
import zalsavel.LibraryDao;
import zalsavel.MangaDao;
import zalsavel.MangaCacheServiceImpl;
import zalsavel.CacheIoException2;
import zalsavel.FavoriteController;
import zalsavel.MangaListHolder;
import zalsavel.MangaSection;
import zalsavel.MangaEntry;
import zalsavel.MangaListResult;
import zalsavel.JsonResponse;
import zalsavel.ProgressListener;
import zalsavel.MangaInfo2;
import zalsavel.PrefUtils;
import zalsavel.MangaApi;
import zalsavel.ApiException2;
import zalsavel.MangaRockService;
import zalsavel.CloudSyncManager;
import zalsavel.FileCache2;
import zalsavel.MangaApiService;
import zalsavel.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Action;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;
import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;
import zalsavel.Tracer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MangaRepositoryImpl extends BasePresenter<BaseComponent> implements MangaDatabase
{
	/**
	 * Source id that resetManga compares a favorite's source against before notifying; it is not
	 * assigned in this class.
	 */
	public int localSourceId;

	/**
	 * Set by the owner; the favorite helpers check it for null before each call, so leaving it
	 * unset is allowed.
	 */
	public ChapterChangeListener listener;
	/**
	 * Receives onMangaUpdated from resetManga, which calls it without a null check, so it has to
	 * be set before any favorite's new chapters are reset.
	 */
	public MangaUpdateListener  notifier;

	/**
	 * Trace section shared by storeFavoriteUpdates and notifyFavoriteUpdate along the favorite
	 * sync path.
	 */
	private static Tracer.TraceSection syncFavoritesTracer = Tracer.section("SyncFavorites");

	@Inject
	public RecordMarkerL mServiceConfig;

	@Inject
	public RecordMarkerJ mUserSettings;

	@Inject
	public RecordMarkerG mIapSettings;

	@Inject
	public AppPrefs mAppConfig;

	private static final Logger logger = Logger.createLogger()
	                                           .tag("MangaRepository");

	/**
	 * Largest number of urls sent in one remote detail request; loadMangasBatched cuts the url
	 * list into slices of this size.
	 */
	private static final int    MANGA_DOWNLOAD_BATCH = 500;

	/**
	 * These services are assigned in init and initData, not in the constructor, so every method
	 * that touches them relies on init having run first.
	 */
	private MangaApi mangaApi;
	private LibraryDao        mangaCache;
	private DownloadDao   downloadQueue;
	private MangaDao      updateChecker;
	private MangaQueryService mangaSyncHelper;

	private        FavoriteController     favoriteStore;
	/**
	 * Memory tier of the similar-manga lookup, keyed by manga id; the constructor sets entries to
	 * expire three minutes after they are put.
	 */
	private ExpiringMap<Integer, List<MangaInfo2>> similarMangaCache;
	/**
	 * Memory cache for getRelatedMangaIds, keyed by the lookup string, with the same three-minute
	 * expiry.
	 */
	private ExpiringMap<String, List<String>>      similarMangaIdCache;


	// Recently accessed manga objects
	private Map<Integer, Manga> recentMangaCache = new ConcurrentHashMap<>();
	/**
	 * Size bound shared by recentMangaCache and both expiring maps; each put path evicts one entry
	 * first once a map already holds this many.
	 */
	private static final int MAX_CACHE_SIZE = 30;
	/**
	 * Manga id to the time parseMangaResponse stamped as last viewed; syncSourceUpdates reads it
	 * to decide whether to keep a stored update time. Entries are added there and never removed in
	 * this class.
	 */
	private Map<Integer, Long> lastViewedTimes = new ConcurrentHashMap<>();
	/**
	 * Builds only the expiring caches; the DAOs, the API and the favorite store stay null until
	 * init runs.
	 */
	public MangaRepositoryImpl(BaseComponent component)
	{
		super(component);

		// ExpirationPolicy.CREATED counts the three minutes from the put, so reading an entry does
		// not extend its life.
		similarMangaCache = ExpiringMap.builder().expiration(3L, TimeUnit.MINUTES)
				.expirationPolicy(ExpirationPolicy.CREATED).build();

		similarMangaIdCache = ExpiringMap.builder().expiration(3L, TimeUnit.MINUTES)
				.expirationPolicy(ExpirationPolicy.CREATED).build();
	}

	@Override
	public final void init(){
		AppComponentHolder2.instance.appInjector.inject(this);

		mangaApi = MangaRockService.getInstance();

		initData();
		super.release();

		FavoriteDataSourceProvider.getInstance();
		favoriteStore = FavoriteDataSourceProvider.getFavoriteDataSource();
	}

	@Override
	public final void initData(){
		super.initData();

		ServiceFacade.getInstance();
		mangaCache = MangaCacheServiceImpl.getMangaCache();
		ServiceFacade.getInstance();
		updateChecker = OrmliteChapterCacheService.getChapterCache();
		ServiceFacade.getInstance();
		downloadQueue = ServiceFacade.getDownloadCache();
		ServiceFacade.getInstance();
		mangaSyncHelper = ServiceFacade.getRequestCache();
	}

	/**
	 * Re-reads the favorite store after the base release, so whatever data source the provider now
	 * returns replaces the old reference.
	 */
	@Override
	public final void release()
	{
		super.release();

		FavoriteDataSourceProvider.getInstance();
		favoriteStore = FavoriteDataSourceProvider.getFavoriteDataSource();
	}

	/**
	 * Hits in recentMangaCache are refreshed with the current favorite and category string, then
	 * returned as a copy so callers cannot change the cached object; misses are read from the
	 * model, filled the same way, and not cached. Either way the result carries no chapters, since
	 * fillTransientFields clears them. Returns null when the model has no row.
	 */
	@Override
	public final Manga findManga(final int mangaId)
	{
		Manga cached = recentMangaCache.get(mangaId);
		if (cached != null)
		{
			fillTransientFields(cached, false);
			return copyManga(cached);
		}
		Manga manga = model.getById(mangaId, Manga.class);
		if (manga != null)
		{
			fillTransientFields(manga, false);
		}
		return manga;
	}

	/**
	 * Recomputes the fields that depend on other stores on every read: the favorite, looked up by
	 * the id in string form, and the category string from mangaCache. Chapters are set to null, so
	 * a manga returned through findManga never carries a chapter list.
	 */
	private void fillTransientFields(Manga manga, boolean alwaysComplete)
	{
		if (manga != null)
		{
			int mangaId = manga.getId();
			Favorite f = favoriteStore.findById(String.valueOf(mangaId));
			manga.setFavorite(f);
			manga.setCategoriesStr(mangaCache.getTitleById(mangaId));
			manga.setChapters(null);
		}
	}

	/**
	 * Scalar and object fields are assigned as they are, so objects such as source, favorite and
	 * extraMap are shared with src. categories, chapters and authorList become new ArrayLists, and
	 * the remaining list fields are appended into the copy's own lists. Replacing or trimming a
	 * list on the copy therefore leaves the cached original alone, while mutating a shared object
	 * still reaches it.
	 */
	private Manga copyManga(Manga src)
	{
		Manga copy = new Manga();
		copy.id = src.id;
		copy.oid = src.oid;
		copy.name = src.name;
		copy.aliases = src.aliases;
		copy.author = src.author;
		copy.description = src.description;
		copy.rank = src.rank;
		copy.completed = src.completed;
		copy.thumbnailUrl = src.thumbnailUrl;
		copy.totalChapters = src.totalChapters;
		copy.lastUpdate = src.lastUpdate;
		copy.lastViewed = src.lastViewed;
		copy.direction = src.direction;
		copy.source = src.source;
		copy.categoryIds = src.categoryIds;
		copy.genre = src.genre;
		copy.characters = src.characters;
		copy.artworks = src.artworks;
		copy.authors = src.authors;
		copy.socialStats = src.socialStats;
		copy.removed = src.removed;
		copy.extra = src.extra;
		copy.coverUrl = src.coverUrl;
		copy.mrsSeries = src.mrsSeries;
		copy.coverExtra = src.coverExtra;
		copy.thumbnailExtra = src.thumbnailExtra;
		copy.releaseFrequency = src.releaseFrequency;
		copy.plotPoints = src.plotPoints;
		copy.keyGenre = src.keyGenre;
		copy.snapShots = src.snapShots;
		copy.relatedSeries = src.relatedSeries;
		copy.featureCollections = src.featureCollections;
		copy.updatedAt = src.updatedAt;
		copy.sameAuthor = src.sameAuthor;
		copy.mrsSeriesOid = src.mrsSeriesOid;
		copy.mrsSeriesMid = src.mrsSeriesMid;
		copy.extraMap = src.extraMap;
		copy.categoriesStr = src.categoriesStr;
		copy.socialRank = src.socialRank;
		copy.socialRead = src.socialRead;
		copy.generated = src.generated;

		if (src.categories != null)
		{
			copy.categories = new ArrayList<>(src.categories);
		}

		if (src.chapters != null)
		{
			copy.chapters = new ArrayList<>(src.chapters);
		}

		copy.favorite = src.favorite;
		copy.syncingLastUpdate = src.syncingLastUpdate;

		if (src.artworkUrls != null)
		{
			copy.artworkUrls.addAll(src.artworkUrls);
		}
		if (src.snapshotUrls != null)
		{
			copy.snapshotUrls.addAll(src.snapshotUrls);
		}
		if (src.aliasList != null)
		{
			copy.aliasList.addAll(src.aliasList);
		}
		if (src.plotPointList != null)
		{
			copy.plotPointList.addAll(src.plotPointList);
		}
		if (src.integerIds != null)
		{
			copy.integerIds.addAll(src.integerIds);
		}
		if (src.keyGenreIds != null)
		{
			copy.keyGenreIds.addAll(src.keyGenreIds);
		}
		if (src.relatedSeriesIds != null)
		{
			copy.relatedSeriesIds.addAll(src.relatedSeriesIds);
		}
		if (src.authorIds != null)
		{
			copy.authorIds.addAll(src.authorIds);
		}
		if (src.characterIds != null)
		{
			copy.characterIds.addAll(src.characterIds);
		}
		if (src.featureCollectionIds != null)
		{
			copy.featureCollectionIds.addAll(src.featureCollectionIds);
		}
		if (src.genreIds != null)
		{
			copy.genreIds.addAll(src.genreIds);
		}
		if (src.sameAuthorIds != null)
		{
			copy.sameAuthorIds.addAll(src.sameAuthorIds);
		}

		copy.status = src.status;
		if (src.authorList != null)
		{
			copy.authorList = new ArrayList<>(src.authorList);
		}
		return copy;
	}

	/**
	 * Before each put, one entry is evicted once the map holds MAX_CACHE_SIZE. A put for an id
	 * already present evicts first too, so at capacity a refresh can leave the map at 29 entries.
	 */
	private void cacheMangas(List<Manga> mangas)
	{
		for (Manga m : mangas)
		{
			if (recentMangaCache.size() >= MAX_CACHE_SIZE)
			{
				evictOldest(recentMangaCache);
			}
			recentMangaCache.put(m.getId(), m);
		}
	}

	/**
	 * Removes the key that the key set's iterator yields first, so which entry goes depends on the
	 * map's iteration order. A null or empty map is left alone.
	 */
	private static void evictOldest(Map cache)
	{
		if (cache == null || cache.isEmpty())
			return;
		Object oldest = cache.keySet().iterator().next();
		cache.remove(oldest);
	}

	@Override
	public final Observable<List<Genre>> getGenres()
	{

		return Observable.fromCallable(new MangaAllCallable(this));
	}

	/**
	 * All genres in one response get the same timestamp, taken once before the loop, and are then
	 * upserted together; the list is returned as received.
	 */
	public final List<Genre> fetchGenres() throws Exception
	{
		List<Genre> genres = MangaRockService.getInstance().getGenres();
		if (genres != null && genres.size() != 0)
		{
			long timestamp = System.currentTimeMillis();
			for (Genre genre : genres)
			{
				genre.setUpdatedAt(timestamp);
			}
		}
		model.createOrUpdateAll(genres);
		return genres;
	}

	/**
	 * Asks for basic info and chapters and passes false for allowFullFetch, unlike
	 * getMangaWithSources, which passes true.
	 */
	@Override
	public final Observable<Manga> getMangaById(int mangaId)
	{

		return createMangaObservable(mangaId, MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS), false);
	}

	/**
	 * MangaNameCallable produces the value that MangaDetailsFunction expands into the manga
	 * stream; flatMap runs with unbounded concurrency and the default buffer size.
	 */
	@Override
	public final Observable<Manga> getMangaByUrl(String mangaUrl)
	{

		return Observable.fromCallable(new MangaNameCallable(this, mangaUrl))
				.flatMap(new MangaDetailsFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize());
	}

	@Override
	public final Observable<Manga> getMangaWithSources(int mangaId, List<MangaSection> sectionsToFetch)
	{
		return createMangaObservable(mangaId, sectionsToFetch, true);
	}

	/**
	 * Built as a Flowable with LATEST backpressure, so a slow consumer only sees the newest manga,
	 * then converted to an Observable. MangaFlagsConsumer does the emitting once subscribed, and
	 * the assembly hook, when installed, wraps the converted stream.
	 */
	public Observable<Manga> createMangaObservable(
			final int mangaId,
			final List<MangaSection> sectionsToFetch,
			final boolean allowFullFetch)
	{
		Flowable mangaFlowable = Flowable.create(new MangaFlagsConsumer(this, mangaId, allowFullFetch, sectionsToFetch), BackpressureStrategy.LATEST);
		Observable mangaRetriever = mangaFlowable.toObservable();
		Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
		return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mangaRetriever) : mangaRetriever;
	}

	private List<Manga> loadMangas(List<String> mangaUrls, final List<MangaSection> sectionsToFetch, final boolean queryDb, final boolean restrictProperties)
	{
		return loadMangasBatched(mangaUrls, sectionsToFetch, queryDb, restrictProperties, null);
	}

	/**
	 * Splits the urls into slices of MANGA_DOWNLOAD_BATCH, pairs each url with its stored update
	 * time, and builds one deferred query per slice. Each query runs on io, its result passes the
	 * progress consumer on computation, then moves back to io. zip waits for every slice, and
	 * blockingSingle blocks the calling thread until the combined result arrives or the first
	 * slice fails. For 1,200 urls the slices are [0,500), [500,1000) and [1000,1200).
	 */
	private List<Manga> loadMangasBatched(List<String> mangaUrls, final List<MangaSection> sectionsToFetch, final boolean queryDb, final boolean restrictProperties, final MangaDatabase.ProgressListener progressListener)
	{
		final List batchedObservables = new ArrayList<>();
		// One lookup covers all urls; a url missing from the result gets 0 below.
		Map<String, Long> urlsToUpdateTime = mangaCache.getUpdateTimes(mangaUrls);
		int totalMangas = mangaUrls.size();
		for (int batchOffset = 0; batchOffset < totalMangas; batchOffset += MANGA_DOWNLOAD_BATCH)
		{
			// Clamps the last slice: at offset 1000 with 1,200 urls, min(500, 200) + 1000 gives
			// 1200.
			int batchEnd = Math.min(MANGA_DOWNLOAD_BATCH, totalMangas - batchOffset) + batchOffset;
			// subList is a view backed by mangaUrls, so the list must not change structurally
			// while the slices are read.
			List<String> batch = mangaUrls.subList(batchOffset, batchEnd);
			Map<String, Long> currentBatch = new HashMap<>();
			for (String url : batch)
			{
				Long updateTime0 = urlsToUpdateTime.get(url);
				long updateTime;
				if (updateTime0 != null)
				{
					updateTime = updateTime0;
				}
				else
				{
					updateTime = 0L;
				}
				currentBatch.put(url, updateTime);
			}

			// The whole url list is passed along with the slice's map, not only the slice.
			Observable queryStream = Observable.fromCallable(new MangaQueryCallable(this,
					currentBatch,
					sectionsToFetch,
					mangaUrls,
					restrictProperties,
					queryDb));

			// Query on the io scheduler
			Scheduler ioScheduler = Schedulers.io();
			ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
			Observable subscribedStream = new ObservableSubscribeOn<>(queryStream, ioScheduler);
			Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
			if (onAssembly != null)
			{
				subscribedStream = (Observable) RxJavaPlugins.onAssembly(subscribedStream);
			}

			// Report progress on the computation scheduler
			Scheduler progressScheduler = Schedulers.computation();
			Observable progressStream = subscribedStream.observeOn(progressScheduler);

			ListConsumer progressConsumer = new ListConsumer(progressListener, totalMangas);
			Consumer emptyConsumer = Functions.emptyConsumer();
			Action emptyAction = Functions.EMPTY_ACTION;
			// Only doOnNext does work here; the error, complete and terminate hooks are empty.
			Observable reportedStream = progressStream.doOnNext(progressConsumer).doOnError(emptyConsumer).doOnComplete(emptyAction).doAfterTerminate(emptyAction);

			// Hand the results back to the io scheduler
			Scheduler resultScheduler = Schedulers.io();
			int resultBufferSize = Observable.bufferSize();
			ObjectHelper.requireNonNull(resultScheduler, "scheduler is null");
			ObjectHelper.verifyPositive(resultBufferSize, "bufferSize");
			Observable queryCacheStream = new ObservableObserveOn<>(reportedStream, resultScheduler, false, resultBufferSize);
			Function resultAssembly = RxJavaPlugins.getOnObservableAssembly();
			if (resultAssembly != null)
			{
				queryCacheStream = (Observable) RxJavaPlugins.onAssembly(queryCacheStream);
			}
			batchedObservables.add(queryCacheStream);
		}
		// With an empty url list zip has no sources and blockingSingle gets no item;
		// getMangasByIdsSync returns before reaching here in that case. The zipped value goes
		// through ArrayMapFunction and is cast to a List.
		return (List) Observable.zip(batchedObservables, ArrayMapFunction.INSTANCE).blockingSingle();
	}

	/**
	 * Saves the mangas with a callback built on the MangaDownloadInfo DAO, then clears each
	 * manga's chapters and drops its id from recentMangaCache. These are the caller's own objects,
	 * so the caller's chapter lists are gone afterwards. The cast requires mangaCache to be an
	 * OrmliteCacheServiceImpl.
	 */
	private void saveDownloadInfo(List<Manga> updatedMangas) throws Exception
	{
		Dao downloadDao = ((OrmliteCacheServiceImpl) mangaCache).getDao(MangaDownloadInfo.class);

		mangaCache.saveMangasWithCallback(updatedMangas, new MangaDeleteCallback(downloadDao));

		for (Manga updated : updatedMangas)
		{
			updated.setChapters(null);
			recentMangaCache.remove(updated.getId());
		}
	}

	@Override
	public final Observable<List<Manga>> getMangasByCollection(Collection<Integer> orderedIds)
	{
		return Observable.fromCallable(new MangaCollectCallable(this, orderedIds));
	}

	/**
	 * Merges three Boolean streams: MangaVisibilityListener with false, the download manager
	 * lookup, and removeManga on the mangaRepository held by AppRepositoryManager. Each emission
	 * from any of them passes through MangaBooleanApply, so the result may emit more than once.
	 */
	@Override
	public final Observable<Boolean> removeManga(final int mangaId)
	{

		Observable downloadInfoToCheck = Observable.create(new MangaVisibilityListener(this, mangaId, false));

		DownloadManager downloadManager = DownloadManager.getInstance();
		Observable localDl = Observable.fromCallable(new MangaLookupCallable(downloadManager, mangaId));
		ObjectHelper.requireNonNull(localDl, "other is null");
		Observable localMerged = Observable.merge(downloadInfoToCheck, localDl);

		Observable remoteDl = AppRepositoryManager.getInstance(service)
				.mangaRepository
				.removeManga(mangaId);
		ObjectHelper.requireNonNull(remoteDl, "other is null");
		Observable allMerged = Observable.merge(localMerged, remoteDl);

		MangaBooleanApply mapper = new MangaBooleanApply(this, mangaId);
		ObjectHelper.requireNonNull(mapper, "mapper is null");
		Observable mapped = new ObservableMap<>(allMerged, mapper);
		Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
		return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
	}

	/**
	 * The id callable feeds MangaSourceFunction2, and its output is mapped to a cursor by
	 * MangaMapListFunction with the filter, sort and search arguments.
	 */
	@Override
	public final Observable<Cursor> openCategoryCursorWithFilter(final int libraryType, final Map<SourceCategoryMap, Integer> sourceCategoryMap, final int filterType, final int sortType, final String searchTerm, final ProgressListener progressListener)
	{
		Observable sourceStream = Observable.fromCallable(new MangaIdCallable(this, libraryType))
				.flatMap(new MangaSourceFunction2(this, libraryType, progressListener), false, Integer.MAX_VALUE, Observable.bufferSize());
		MangaMapListFunction mapper = new MangaMapListFunction(this, libraryType, filterType, sourceCategoryMap, sortType, searchTerm);
		return sourceStream.map(mapper);
	}

	/**
	 * Downloads the full manga list of one source, marks each manga as belonging to it and not
	 * removed, and writes the source with its new timestamp before the mangas. A response with
	 * hasMore set fails as error 111 before anything is stored. The source is marked complete only
	 * when the list is non-empty, and recentMangaCache is cleared because stored rows changed
	 * beneath it. Progress fractions become percentages: 0.42 turns into onProgress(42, 100).
	 */
	private List<Manga> createMangaObservableFetch(int libraryType, final ProgressListener progressListener, boolean pullToRefresh) throws Exception
	{
		MangaSource source = AppRepositoryManager.getInstance(service).mangaSourceRepository.getSource(libraryType);

		MangaApi api = MangaRockService.getInstance();
		AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
		MangaListResult result = api.getReader(libraryType, progressListener == null ? null : progress -> progressListener.onProgress((int) (progress * 100), 100));

		if (result.hasMore)
		{
			throw new ApiException2(111, HttpService.getErrorMessage(111));
		}
		List<Manga> mangas = result.mangas;
		for (Manga manga : mangas)
		{
			manga.setSource(source);
			manga.setRemoved(false);
		}

		source.setLastUpdate(result.timestamp);
		model.createOrUpdate(source);

		// Pull-to-refresh drops the category's rows first; otherwise the stored rows stay until
		// saveAllMangas upserts them, so a list read meanwhile still finds them.
		if (pullToRefresh)
		{
			mangaCache.deleteBySourceId(libraryType);
		}
		mangaCache.saveAllMangas(mangas);
		if (mangas.size() > 0)
		{
			source.setComplete(true);
			model.createOrUpdate(source);
		}
		recentMangaCache.clear();
		return mangas;
	}

	/**
	 * Fetches changes since the source's lastUpdate; a response with hasMore set is dropped
	 * without storing anything. Each manga is flagged removed when its status is "removed" and
	 * tied to the source. The mangas are written first, the cache is cleared, and the source row
	 * with the new timestamp is written last.
	 */
	private void syncSourceUpdates(int libraryType) throws Exception
	{
		MangaSource source = AppRepositoryManager.getInstance(service).mangaSourceRepository.getSource(libraryType);

		MangaApi api = MangaRockService.getInstance();
		Long lastUpdate = source.getLastUpdate();
		AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
		MangaListHolder holder = api.getRecord(lastUpdate, libraryType);

		if (holder.hasMore)
		{
			return;
		}

		source.setLastUpdate(holder.timestamp);

		for (Manga m : holder.mangas)
		{
			m.setRemoved(m.getStatus().equals("removed"));

			Manga existingManga = model.getById(m.getId(), Manga.class);

			m.setSource(source);

			if (existingManga != null)
			{
				// Keeps the stored update time when the manga was stamped viewed after it: a
				// stored lastUpdate of 100 with a lastViewed of 200 sets the incoming manga back
				// to 100. Without an entry in lastViewedTimes the server's value stands.
				Long lastView = lastViewedTimes.get(existingManga.getId());
				if (lastView != null && existingManga.getLastUpdate() < lastView)
				{
					m.setLastUpdate(existingManga.getLastUpdate());
				}
			}
		}
		model.createOrUpdateAll(holder.mangas);
		recentMangaCache.clear();
		model.createOrUpdate(source);
	}

	/**
	 * Resolves the ids to titles, fetches those mangas remotely with the default sections, and
	 * drops each one from recentMangaCache so later reads go to the model. Null entries in the
	 * fetched list are skipped.
	 */
	@Override
	public final void resetMangas(List<Integer> mangaIds) throws Exception
	{
		Map<Integer, String> mangaMap = getTitlesByIds(mangaIds);
		List<String> nameList = new ArrayList<>(mangaMap.values());

		List<Manga> mangaToStore = getMangasByIdsSync(nameList, null, null);

		for (Manga currentManga : mangaToStore)
		{
			if (currentManga == null)
				continue;

			currentManga.getLastUpdate();
			recentMangaCache.remove(currentManga.getId());
		}
	}

	@Override
	public final Observable<List<Manga>> getMangasList(List<Integer> ids)
	{
		return Observable.fromCallable(new MangaBatchCallable(this, ids));
	}

	@Override
	public final Observable<List<Manga>> getMangasByIds(List<Integer> mangaIds, List<MangaSection> mangaSections)
	{
		return Observable.fromCallable(new MangaListPairCallable(this, mangaIds, mangaSections));
	}

	@Override
	public final Observable<List<MangaEntry>> getMangaUpdates(List<Integer> ids, boolean reverse, boolean shuffle)
	{
		return Observable.fromCallable(new MangaListCallable2(this, reverse, ids, shuffle));
	}

	@Override
	public final Observable<List<Manga>> getMangasByUrls(List<String> mangaUrls)
	{
		return Observable.fromCallable(new MangaPairCallable(this, mangaUrls, null, null));
	}

	@Override
	public final Observable<List<Manga>> getMangasByUrlsAndSources(List<String> mangaUrls, List<MangaSection> sources)
	{
		return Observable.fromCallable(new MangaPairCallable(this, mangaUrls, sources, null));
	}

	@Override
	public final Observable<List<Manga>> getMangasByUrlsWithProgress(List<String> mangaUrls, List<MangaSection> sources, MangaDatabase.ProgressListener progressListener)
	{
		return Observable.fromCallable(new MangaPairCallable(this, mangaUrls, sources, progressListener));
	}

	/**
	 * Null or empty input returns a new empty list without any request. Without sections it asks
	 * for basic info, summary and chapters; queryDb and restrictProperties are both true on this
	 * path.
	 */
	private List<Manga> getMangasByIdsSync(List<String> mangaUrls, final List<MangaSection> sectionsToFetch, MangaDatabase.ProgressListener progressListener)
	throws Exception
	{
		if (mangaUrls == null || mangaUrls.size() == 0)
		{
			return new ArrayList<>();
		}

		return loadMangasBatched(mangaUrls, sectionsToFetch == null || sectionsToFetch.size() == 0 ? MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.SUMMARY, MangaSection.CHAPTERS) : sectionsToFetch, true, true, progressListener);
	}

	@Override
	public final Observable<Cursor> openCategoryCursor(int mangaId, final Map<SourceCategoryMap, Integer> sourceCategoryMap, final int sortType, final int sortType2, final String searchTerm)
	{
		Observable sourceStream = Observable.fromCallable(new MangaIntCallable(this, mangaId))
				.flatMap(new MangaSourceLookupFunction(this, mangaId), false, Integer.MAX_VALUE, Observable.bufferSize());
		MangaBooleanFunction mapper = new MangaBooleanFunction(this, mangaId, sortType, sourceCategoryMap, sortType2, searchTerm);
		return sourceStream.map(mapper);
	}

	@Override
	public final Observable<Boolean> isMangaSaved(int mangaId)
	{
		return Observable.fromCallable(new MangaCountCallable(this, mangaId));
	}

	/**
	 * A missing source fails with NullPointerException. An incomplete source gets a full download
	 * first; then incremental changes are applied, and their failures are ignored so the updates
	 * request below still runs. lastLocalSynced is set to now whether or not updates arrived, and
	 * the result is true only when the updates request returned a list.
	 */
	private Boolean syncSource(int mangaId) throws Exception
	{
		MangaSource source = AppRepositoryManager.getInstance(service).mangaSourceRepository.getSource(mangaId);
		if (source == null)
		{
			throw new NullPointerException();
		}

		if (!source.isComplete)
		{
			createMangaObservableFetch(mangaId, (ProgressListener) null, false);
		}

		logger.debug("syncLatestUpdates");
		try
		{
			syncSourceUpdates(mangaId);
		}
		catch (Exception ex)
		{
		}


		boolean received = false;
		MangaApi api = MangaRockService.getInstance();
		AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
		List updates = api.getUpdates(mangaId);


		if (updates != null)
		{
			received = true;
			mangaCache.countByCategory(mangaId);
			model.createOrUpdateAll(updates);
		}

		source.setLastLocalSynced(System.currentTimeMillis());
		model.createOrUpdate(source);
		return received;
	}

	@Override
	public final Observable<List<MangaInfo2>> getMangaPages(int mangaId, int source)
	{
		return Observable.fromCallable(new MangaIntPairCallable(this, mangaId, source));
	}

	private static final String SIMILAR_MANGA_CACHE_PREFIX = "similar_";
	/**
	 * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), the age limit handed to FileCache2
	 * for similar-manga files.
	 */
	private static final long SIMILAR_MANGA_CACHE_TTL = 60 * 60 * 1000;

	/**
	 * Looks in three tiers: the expiring memory map, a JSON file named similar_<id>.json
	 * (similar_42.json for id 42), then the remote call. An empty list counts as a miss at every
	 * tier, so an empty remote answer is stored but requested again next time. Non-empty file
	 * results are promoted into memory; remote results are written to both. The result is never
	 * null.
	 */
	private List getSimilarManga(final int mangaId, final int msid) throws Exception
	{
		List<MangaInfo2> similarManga = similarMangaCache.get(mangaId);

		String fileName = SIMILAR_MANGA_CACHE_PREFIX + mangaId + ".json";

		if (similarManga == null || similarManga.size() == 0)
		{
			similarManga = readSimilarCache(fileName, SIMILAR_MANGA_CACHE_TTL);
			if (similarManga != null && similarManga.size() != 0)
			{
				if (similarMangaCache.size() >= MAX_CACHE_SIZE)
				{
					evictOldest(similarMangaCache);
				}
				similarMangaCache.put(mangaId, similarManga);
			}
		}

		if (similarManga == null || similarManga.size() == 0)
		{
			// The session id stays null when the account cannot supply one; the request is still
			// made.
			String sessionId = null;
			try
			{
				sessionId = ((AccountSettings) FirebaseAccount.getInstance()).getSessionId();
			}
			catch (Exception ignored)
			{
			}


			similarManga =
					MangaRockService.getInstance().listChapters(AppComponentHolder2.instance.appInjector.getAppConfig().getString(
											"app-country"),
									msid,
									mangaId,
									new ArrayList(),
									sessionId);
			writeSimilarCache(fileName, similarManga);
			if (similarMangaCache.size() >= MAX_CACHE_SIZE)
			{
				evictOldest(similarMangaCache);
			}
			similarMangaCache.put(mangaId, similarManga);
		}

		if (similarManga == null)
		{
			return new ArrayList<>();
		}
		else
		{
			return similarManga;
		}
	}

	@Override
	public final Observable<List<String>> getNamesByKey(String key, Integer type)
	{
		return Observable.fromCallable(new MangaNamedIdCallable(this, key, type));
	}

	/**
	 * Memory-only cache keyed by the lookup string, with the same empty-means-miss rule as
	 * getSimilarManga. The type goes to the API but is not part of the key, so two types asked
	 * with one key share an entry.
	 */
	private List getRelatedMangaIds(final String key, final Integer type) throws Exception
	{
		List<String> mangaIds = similarMangaIdCache.get(key);
		if (mangaIds == null || mangaIds.size() == 0)
		{
			String sessionId = null;
			try
			{
				sessionId = ((AccountSettings) FirebaseAccount.getInstance()).getSessionId();
			}
			catch (Exception ignored)
			{
			}


			mangaIds =
					MangaRockService.getInstance().getKeys(key, type, sessionId);
			if (similarMangaIdCache.size() >= MAX_CACHE_SIZE)
			{
				evictOldest(similarMangaIdCache);
			}
			similarMangaIdCache.put(key, mangaIds);
		}
		return mangaIds;
	}

	@Override
	public final Observable<Boolean> refreshAll()
	{
		return Observable.fromCallable(new MangaRepositoryLoadCall(this));
	}

	/**
	 * Refreshes the stored country value, then rebuilds the default source: a full download with
	 * pull-to-refresh, a cache clear, and a remote refresh of every manga in the download queue.
	 * Failures in the country lookup, the default source lookup and the queue refresh are logged
	 * or ignored; an error from the full download itself propagates.
	 */
	private Boolean runClearAllNewChapters() throws Exception
	{
		try
		{
			String countryName = mangaApi.getVersion();
			logger.warn("country", "Country name: " + countryName);
			mAppConfig.putString("app-country", countryName);
		}
		catch (Exception ex)
		{
			logger.info("Cannot detect country", ex);
		}

		MangaSource localSource = null;
		try
		{
			localSource = (MangaSource) AppRepositoryManager
					.getInstance(service)
					.mangaSourceRepository
					.getDefaultSource()
					.blockingFirst();
		}
		catch (Exception ex)
		{

		}
		// Without a default source the rebuild is skipped and only the download-task step below
		// runs.
		if (localSource != null)
		{
			int sourceId = localSource.getId();
			createMangaObservableFetch(sourceId, (ProgressListener) null, true);
			mangaCache.clearCache();

			List<Integer> mangaIds = downloadQueue.getAllMangaIds();
			if (mangaIds != null && mangaIds.size() != 0)
			{
				Map<Integer, String> mangaMap = null;
				try
				{
					mangaMap = getTitlesByIds(mangaIds);
					List<String> nameList = new ArrayList<>(mangaMap.values());
					getMangasByIdsSync(nameList, null, null);
				}
				catch (Exception ex)
				{
					logger.info("Cannot fetch multiple info for download manga");
				}
			}
		}

		List<Long> downloadIds = downloadQueue.getUnpersistedTaskIds();
		try
		{
			DownloadManager.getInstance();
			downloadIds.toArray(new Long[downloadIds.size()]);
			DownloadManager.throwDeprecated();
		}
		catch (Exception ex)
		{
			logger.info("Cannot cancel downloading tasks");
		}
		return true;
	}

	/**
	 * Removes a single chapter from the new chapters list of a favorite.
	 *
	 * @param favoriteId  manga id of the favorite
	 * @param oidReceived chapter id
	 */
	@Override
	public final void moveManga(int favoriteId, int oidReceived) throws Exception
	{
		Favorite favorite = model.getById(favoriteId, Favorite.class);
		if (favorite != null)
		{
			ArrayList<Integer> newChapters = favorite.getNewChapters();
			if (newChapters != null && newChapters.size() != 0)
			{
				// remove(Integer.valueOf(...)) removes by value; remove(int) on an ArrayList would
				// remove by position. The favorite is saved only when a chapter was actually
				// removed.
				if (newChapters.remove(Integer.valueOf(oidReceived)))
				{
					favorite.setNumNewChapters(newChapters.size());
					favorite.setNewChapters(newChapters);
					model.createOrUpdate(favorite);
				}
			}
		}
	}

	/**
	 * Clears the new chapters of every favorite that has some (the favorites the new-updates
	 * screen lists), one by one through resetManga.
	 */
	@Override
	public final Observable<Boolean> removeAllNewUpdates()
	{
		return Observable.fromCallable(() -> {
			// The cursor is closed in finally, so an exception from resetManga still releases it.
			Cursor cursor = mangaCache.queryByTitle(null);
			try
			{
				while (cursor.moveToNext())
				{
					resetManga(cursor.getInt(cursor.getColumnIndex("_id")));
				}
			}
			finally
			{
				cursor.close();
			}
			return Boolean.TRUE;
		});
	}

	/**
	 * Notifies before clearing, passing the chapter titles and whether the favorite's source
	 * equals localSourceId. The count is always set to 0, while the list is replaced with an empty
	 * one only when it had entries; then the favorite is saved. An id without a favorite does
	 * nothing.
	 */
	@Override
	public final void resetManga(int id) throws Exception
	{
		Favorite favorite = model.getById(id, Favorite.class);
		if (favorite != null)
		{
			ArrayList<Integer> newChapters = favorite.getNewChapters();
			List<String> mangaName = updateChecker.getTitlesByIds(newChapters);

			notifier.onMangaUpdated(favorite.getMangaOid(), favorite.getSourceId() == localSourceId, mangaName, newChapters);

			final int cleared = 0;
			favorite.setNumNewChapters(cleared);
			if (newChapters != null && newChapters.size() != 0)
			{
				favorite.setNewChapters(new ArrayList<Integer>());
			}

			model.createOrUpdate(favorite);
		}
	}

	@Override
	public final Observable<Boolean> deleteAll()
	{
		return Observable.fromCallable(new MangaRepositoryCallable(this));
	}

	/**
	 * Gets a cursor from MangaStringCallable with a null query and resets each row's favorite by
	 * its _id. Returns true only when the cursor had rows; the cursor is closed on every path,
	 * including an exception from resetManga.
	 */
	private Boolean syncFavoritesNow() throws Exception
	{
		Boolean result = false;
		Cursor cursor = (Cursor) Observable.fromCallable(new MangaStringCallable(this, null)).blockingFirst();
		if (cursor != null && cursor.getCount() > 0)
		{
			try
			{
				int column = cursor.getColumnIndex("_id");
				boolean hasNext = cursor.moveToFirst();
				while (hasNext)
				{
					int mangaId = cursor.getInt(column);
					resetManga(mangaId);
					hasNext = cursor.moveToNext();
				}
			}
			finally
			{
				if (!cursor.isClosed())
				{
					cursor.close();
				}
			}
			result = true;
		}
		else if (cursor != null)
		{
			cursor.close();
		}
		return result;
	}


	@Override
	public final Observable<Boolean> hasManga(int id)
	{
		return Observable.fromCallable(new MangaRepositoryFetchCall(this, id));
	}

	/**
	 * Adding builds the favorite from findManga's result; removing deletes by the id in string
	 * form. The id leaves recentMangaCache either way, so the next read rebuilds it.
	 */
	private void updateFavoriteLocal(int id, boolean favorite)
	{
		Manga manga = findManga(id);
		if (favorite)
		{
			Favorite f = new Favorite(manga);
			favoriteStore.save(f);
		}
		else
		{
			favoriteStore.deleteById(String.valueOf(id));
		}
		recentMangaCache.remove(id);
	}

	@SuppressLint("CheckResult")
	@Override
	public final Observable<Boolean> setMangaFlag(int mangaId, boolean favorite)
	{
		return Observable.create(new MangaVisibilityListener(this, mangaId, favorite));
	}

	@Override
	public final Observable<Boolean> deleteMangas(List<Integer> mangaIds)
	{
		return Observable.create(new MangaListConsumer(this, mangaIds));
	}

	@Override
	public final Observable<Boolean> removeMangas(Collection<Integer> removedIds)
	{
		return Observable.create(new MangaCollectionConsumer(this, removedIds));
	}

	@Override
	public final Observable<Boolean> isMangaLocked(final int id)
	{
		return Observable.create(new MangaRepositoryListener(this, id));
	}

	@Override
	public final Observable<Cursor> openMangaCursor(final int id, final boolean sort, final String category, final boolean reverse)
	{
		return Observable.fromCallable(new MangaRepositorySearchCall(this, id, sort, category, reverse));
	}

	@Override
	public final Observable<Cursor> openMangaCursorByName(final String query)
	{
		return Observable.fromCallable(new MangaStringCallable(this, query));
	}

	/**
	 * Enqueues chapters when either trigger holds: the manga's own auto-download setting together
	 * with the purchaseRepository flag, or premium status together with the favorite auto-download
	 * preference and a true MangaRepositoryFetchCall result. Chapters after the latest one in the
	 * download queue are enqueued first; when none are found, all given ids are enqueued if the
	 * manga is in the download summary, or when the purchase flag is off. Enqueue and cursor
	 * failures are logged; other errors are rethrown unchecked.
	 */
	private void autoDownloadNewChapters(final Manga manga, List<Integer> orderedIds)
	{
		try
		{
			int mangaId = manga.getId();
			boolean autoDownloadEnabled = (Boolean) AppRepositoryManager
					.getInstance(service)
					.purchaseRepository
					.hasWallpaper(mangaId)
					.blockingFirst();
			MangaSpecificData configs = (MangaSpecificData) AppRepositoryManager
					.getInstance(service)
					.stickerRepository
					.loadSpecificData(mangaId)
					.blockingFirst();

			// Do I need to add this manga to download queue
			boolean autoDownloadChapter = configs.isAutoDownloadChapter() && autoDownloadEnabled;

			// Premium users also get new chapters of their favorites downloaded
			boolean autoDownloadPushChapters = false;
			// The stored premium preference is checked first; AppConfig3.isPremium is asked only
			// when that is false.
			boolean isPremiumOrVip = AppConfig3.getInstance().settings.getBoolean("premium-version");
			if (!isPremiumOrVip)
			{
				AppConfig3.getInstance();
				isPremiumOrVip = AppConfig3.isPremium();
			}
			if (isPremiumOrVip)
			{
				if (mUserSettings.getBoolean("favorite-auto-download-new-chap") && (Boolean) Observable.fromCallable(new MangaRepositoryFetchCall(this, mangaId)).blockingFirst())
				{
					autoDownloadPushChapters = true;
				}
			}
			if (autoDownloadChapter || autoDownloadPushChapters)
			{
				List<Integer> needDownload = new ArrayList<>();
				Cursor cursor = null;
				try
				{
					// Populate chapters list
					cursor = downloadQueue.queryChaptersAfterLatest(mangaId, orderedIds);
					while (cursor.moveToNext())
					{
						needDownload.add(cursor.getInt(cursor.getColumnIndex("ChapterId")));
					}
				}
				catch (Exception ex)
				{
					logger.info("check cursorOrders");
				}
				finally
				{
					if (cursor != null && !cursor.isClosed())
					{
						cursor.close();
					}
				}

				if (!needDownload.isEmpty())
				{
					try
					{
						DownloadManager.getInstance().enqueueChapters(mangaId, needDownload, true);
					}
					catch (Exception ex)
					{
						logger.error(ex, "Failed to auto download new chapters for id = %s", mangaId);
					}
				}
				else
				{

					try
					{
						boolean inDownloadList = false;
						// The cursor variable is reused; the first cursor was already closed in
						// the finally block above.
						cursor = downloadQueue.queryMangaDownloadSummary(0, false, null);
						while (cursor.moveToNext())
						{
							int currentDownloadId = cursor.getInt(cursor.getColumnIndex("MangaId"));
							if (currentDownloadId == mangaId)
							{
								inDownloadList = true;
								break;
							}
						}
						if (inDownloadList)
						{
							DownloadManager.getInstance().enqueueChapters(mangaId, orderedIds, true);
							// Returning here skips the enqueue below, so the same ids are not
							// queued twice.
							return;
						}
					}
					catch (Exception ex)
					{
						logger.error(ex, "Failed to auto download new chapters for id = %s", mangaId);
					}
					finally
					{
						if (cursor != null && !cursor.isClosed())
						{
							cursor.close();
						}
					}

					// Reached when the manga is not in the download summary or the summary check
					// failed.
					if (!autoDownloadEnabled)
					{
						try
						{
							DownloadManager.getInstance().enqueueChapters(mangaId, orderedIds, true);
						}
						catch (Exception ex)
						{
							logger.error(ex, "Failed to auto download new chapters for id = %s", mangaId);
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			// Checked exceptions from blockingFirst and the queries leave as they are, without
			// wrapping.
			throw rethrowUnchecked(e);
		}
	}

	@Override
	public final Observable<Boolean> updateMangaTags(int id, List<Integer> categories, String tagName)
	{
		return Observable.fromCallable(new MangaSearchCallable(this, id, tagName, categories));
	}

	@Override
	public final Observable<Boolean> refreshAllTags()
	{
		return Observable.fromCallable(new MangaImplCallable(this));
	}

	/**
	 * Passes the fetched mangas to mangaCache.applyUpdates with two callbacks, one bound to the
	 * MangaDownloadInfo DAO and the auto-download list, the other to this repository with the
	 * favorite list and title, then evicts each manga from recentMangaCache. Null or empty input
	 * does nothing. Any exception is only traced, so callers carry on and report success.
	 */
	private void storeFavoriteUpdates(String title, List<Manga> updatedMangas, SparseArray<List<Integer>> mangaChapterNumberMap,
			List<Integer> baseList,
			List<Integer> favoriteList,
			List<Integer> downloadList)
	{
		try
		{
			if (updatedMangas == null || updatedMangas.size() == 0)
			{
				return;
			}

			logger.verbose("start store new update favorite " + updatedMangas.size());

			Dao downloadDao = ((OrmliteCacheServiceImpl) mangaCache).getDao(MangaDownloadInfo.class);

			mangaCache.applyUpdates(updatedMangas,
					mangaChapterNumberMap,
					baseList,
					new MangaDaoCallback(downloadDao, downloadList, mangaChapterNumberMap),
					new MangaUpdateCallback(this, favoriteList, mangaChapterNumberMap, title, downloadList));

			for (Manga updated : updatedMangas)
			{
				recentMangaCache.remove(updated.getId());
			}

			syncFavoritesTracer.info("SyncFavorites - end loop manga = " + updatedMangas);
		}
		catch (Exception ex)
		{
			syncFavoritesTracer.info("SyncFavorites - Exception for manga = " + updatedMangas);
		}
	}

	/**
	 * Local lookup first; only urls missing from it go to the API, all in one request. A url the
	 * API does not answer is put with a null value, so every input url ends up as a key. The
	 * returned map is the one from mangaCache with the remote answers added.
	 */
	@Override
	public final Map<String, Integer> getMangaIdsByUrls(List<String> mangaUrls)
	throws Exception
	{
		Map urlToId = mangaCache.getCountsByKey(mangaUrls);
		ArrayList<String> requests = new ArrayList<>();
		for (String url : mangaUrls)
		{
			if (!urlToId.containsKey(url))
			{
				requests.add(url);
			}
		}
		if (requests.size() != 0)
		{
			Map results =
					MangaApiService.getInstance().namesToIds(requests);

			for (String url : requests)
			{
				urlToId.put(url, results.get(url));
			}
		}
		return urlToId;
	}

	/**
	 * Same two-step lookup as getMangaIdsByUrls, keyed by id: missing ids are resolved in one
	 * request, and unanswered ones map to null.
	 */
	@Override
	public final Map<Integer, String> getTitlesByIds(List<Integer> ids) throws Exception
	{
		Map idToTitle = mangaCache.getTitlesByIds(ids);
		ArrayList<Integer> requests = new ArrayList<>();
		for (Integer id : ids)
		{
			if (!idToTitle.containsKey(id))
			{
				requests.add(id);
			}
		}
		if (requests.size() != 0)
		{
			Map results =
					MangaApiService.getInstance().idsToNames(requests);

			for (Integer id : requests)
			{
				idToTitle.put(id, results.get(id));
			}
		}
		return idToTitle;
	}

	@Override
	public final Observable<String> getMangaField(int mangaId, int sourceId)
	{
		return Observable.fromCallable(new MangaPairCallable2(this, mangaId, sourceId));
	}

	@Override
	public final Observable<Boolean> initialize()
	{
		return Observable.fromCallable(new MangaCallable(this));
	}

	/**
	 * An absent or empty file returns null, which getSimilarManga treats as a miss. A parse error
	 * stops at the failing element and returns the items read so far.
	 */
	private static List<MangaInfo2> readSimilarCache(String fileName, long timeMs)
	{
		String json = FileCache2.readCache(fileName, SIMILAR_MANGA_CACHE_TTL);
		if (json == null || "".equals(json))
		{
			return null;
		}
		else
		{
			List<MangaInfo2> fromFile = new ArrayList<>();
			try
			{
				JSONArray mangaArray = new JSONArray(json);
				for (int i = 0; i < mangaArray.length(); i++)
				{
					JSONObject mangaObject = mangaArray.getJSONObject(i);

					new MangaInfo2();
					fromFile.add(MangaInfo2.fromJson(mangaObject));
				}
			}
			catch (Exception ex)
			{
				logger.wtf("Failed to read cached similar manga", ex);
			}
			return fromFile;
		}
	}

	/**
	 * Failures are logged and not thrown, so a failed write only costs a later file miss.
	 */
	private static void writeSimilarCache(String fileName, List<MangaInfo2> similarManga)
	{
		try
		{
			JSONArray array = new JSONArray();
			for (MangaInfo2 similar : similarManga)
			{
				array.put(similar.toJson());
			}
			FileCache2.writeCache(fileName, array.toString());
		}
		catch (Exception ex)
		{
			logger.wtf("Failed to write similar manga to cache file", ex);
		}
	}

	@Override
	public final Observable<List<String>> getAllTitles()
	{
		return Observable.fromCallable(new MangaSizeCallable(this));
	}

	/**
	 * Fire-and-forget: the callable runs on io, its outcome goes to the shared consumers, and this
	 * method returns at once.
	 */
	@Override
	public final void closeDatabase()
	{
		Observable migration = Observable.fromCallable(new MangaCountCallable2(this));
		Scheduler ioScheduler = Schedulers.io();
		migration.subscribeOn(ioScheduler)
				.subscribe(BooleanConsumer4.instance, ErrorConsumer2.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	/**
	 * Single-url form of getMangaIdsByUrls; returns null when the url is unknown both locally and
	 * remotely.
	 */
	public static Integer getMangaIdByUrl(MangaRepositoryImpl impl, String key){
		try
		{
			List<String> mangaUrls = Collections.singletonList(key);
			Map<String, Integer> mangaIds = impl.getMangaIdsByUrls(mangaUrls);
			return mangaIds.get(key);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * A local manga with a positive lastUpdate and a non-zero value from updateChecker is emitted
	 * at once, and without reload that ends the stream. Otherwise, or on reload, the title is
	 * resolved and one remote fetch runs, whose first manga is emitted before completion. An empty
	 * fetch result fails with an index error, which reaches onError.
	 */
	public static void loadMangasByOid(MangaRepositoryImpl impl, int mangaId, boolean reload, List sections, FlowableEmitter emitter){
		Manga manga = impl.findManga(mangaId);
		boolean canEmitFinished = false;
		if (manga != null)
		{
			boolean haveLastUpdate = manga.getLastUpdate() > 0L;
			boolean haveLastViewed = impl.updateChecker.getLastUpdated(mangaId) != 0L;
			if (haveLastUpdate && haveLastViewed)
			{
				emitter.onNext(manga);
				// Without reload the cached manga is enough
				if (!reload)
				{
					emitter.onComplete();
					return;
				}
				canEmitFinished = true;
			}
		}

		try
		{
			Map<Integer, String> mangaMap = impl.getTitlesByIds(Collections.singletonList(mangaId));
			List<String> nameList = Collections.singletonList(mangaMap.get(mangaId));
			List<Manga> fallback = impl.loadMangasBatched(nameList, sections, true, false, null);
			Manga loaded = fallback.get(0);
			emitter.onNext(loaded);
			emitter.onComplete();
		}
		catch (Throwable e)
		{
			// On a network error after the cached manga was emitted, just complete
			if ((e instanceof UnknownHostException || e instanceof CacheIoException2) && canEmitFinished)
			{
				emitter.onComplete();
			}
			else
			{
				// This also catches UnknownHostException or CacheIoException2 when nothing was
				// emitted yet, so a first load without network fails.
				emitter.onError(e);
			}
		}
	}

	/**
	 * Sends one batch request and walks the keyed JSON response. Codes 103, 111 and 104 abort with
	 * ApiException2 unless allowNotFound is set, in which case the entry is skipped. Only entries
	 * whose default block has non-zero mid and msid, with msid among the known sources, are
	 * parsed, merging into the stored manga when one exists. Each parsed manga is stamped viewed
	 * now and recorded in lastViewedTimes; with useUpdateTimes the results and their category maps
	 * are also stored and cached.
	 */
	public static List parseMangaResponse(MangaRepositoryImpl impl, Map mangaMap, List sectionsToFetch, List nameList, boolean allowNotFound, boolean useUpdateTimes){
		List<Manga> results;
		try
		{
			JsonResponse response =
					MangaRockService.getInstance().submitBatch(mangaMap, sectionsToFetch);
			logger.verbose("download manga done " + nameList.size());
			List<MangaCategoryMap> mangaCategoryMaps = new ArrayList<>();
			List<Manga> updatedMangas = new ArrayList<>();
			Iterator<String> keyIterator = response.json.keys();

			AppComponentHolder2.instance.appInjector.getServiceFacade();
			Map<Integer, MangaSource> sourceCache = ServiceFacade.getDownloadTaskCache().getSourceMap();

			Map<Integer, JSONObject> mangaObjectMap = new HashMap<>();
			Set<Integer> sourceIdSet = sourceCache.keySet();
			while (keyIterator.hasNext())
			{
				String nextKey = keyIterator.next();
				JSONObject mangaObject = response.json.getJSONObject(nextKey);
				// optInt gives 0 for a missing code, so an entry without a code falls through to
				// parsing.
				if (mangaObject.optInt("code") == 103)
				{
					if (!allowNotFound)
					{
						ApiException2 serverException = new ApiException2(103, "Manga not existed");
						throw serverException;
					}
					else
					{
						continue;
					}
				}
				else if (mangaObject.optInt("code") == 111)
				{
					if (!allowNotFound)
					{
						ApiException2 serverException = new ApiException2(111, "Manga source not available");
						throw serverException;
					}
					else
					{
						continue;
					}
				}
				else if (mangaObject.optInt("code") == 104)
				{
					if (!allowNotFound)
					{
						ApiException2 serverException = new ApiException2(104, "Manga is licensed");
						throw serverException;
					}
					else
					{
						continue;
					}
				}
				int id = 0;
				if (mangaObject.has("default"))
				{
					id = mangaObject.getJSONObject("default").optInt("mid");
				}
				int msid = 0;
				if (mangaObject.has("default"))
				{
					msid = mangaObject.getJSONObject("default").optInt("msid");
				}
				// For example mid 12 with msid 5 is kept only when source 5 is in the source map;
				// a mid of 0 or a missing default block drops the entry even when allowNotFound is
				// false.
				if (id != 0 && msid != 0 && sourceIdSet.contains(msid))
				{
					mangaObjectMap.put(id, mangaObject);
				}
			}
			if (mangaObjectMap.size() > 0)
			{
				// One query loads the stored manga for all parsed ids; the SparseArray then finds
				// each by id.
				List<Manga> cachedMangas = impl.mangaCache.getMangasByIds(mangaObjectMap.keySet(), false);
				SparseArray<Manga> idToManga = new SparseArray<>();
				if (cachedMangas != null)
				{
					for (Manga cached : cachedMangas)
					{
						idToManga.put(cached.getId(), cached);
					}
				}
				Iterator<Integer> parseIterator = mangaObjectMap.keySet().iterator();
				while (parseIterator.hasNext())
				{
					Integer mangaId = parseIterator.next();
					Manga cached = idToManga.get(mangaId.intValue());
					JSONObject mangaObject = mangaObjectMap.get(mangaId);
					int defaultSourceId = 0;
					if (mangaObject.has("default"))
					{
						defaultSourceId = mangaObject.getJSONObject("default").optInt("msid");
					}

					Manga manga = null;

					if (cached != null)
					{
						Collection categories = cached.getCategories();
						if (categories != null && categories.size() != 0)
						{
							// Categories of the stored manga are collected before parsing into it
							// and written back by insertCategoryMaps below.
							mangaCategoryMaps.addAll(cached.getCategories());
						}

						manga = cached.parseDetailJson(mangaObject, sourceCache.get(defaultSourceId), sectionsToFetch);
					}
					else
					{
						manga = new Manga().parseDetailJson(mangaObject, sourceCache.get(defaultSourceId), sectionsToFetch);
					}

					manga.setLastViewed(System.currentTimeMillis());
					impl.lastViewedTimes.put(manga.getId(), manga.getLastViewed());
					updatedMangas.add(manga);
				}
			}

			logger.verbose("Start store manga to database " + nameList.size());

			// saveDownloadInfo clears chapters and evicts, then cacheMangas re-adds the same
			// objects, so the recent cache holds them without chapters and the returned list has
			// none either.
			if (useUpdateTimes)
			{
				impl.mangaCache.insertCategoryMaps(mangaCategoryMaps);
				impl.saveDownloadInfo(updatedMangas);
				impl.cacheMangas(updatedMangas);
			}

			logger.verbose("End store manga to database " + nameList.size());

			results = updatedMangas;
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
		return results;
	}

	/**
	 * Reports startRange as progress and the parsed list's size as the second value; a null
	 * listener is allowed.
	 */
	public static void notifyProgress(MangaDatabase.ProgressListener progressListener, int startRange, List parsedManga){
		if (progressListener != null)
		{
			progressListener.onProgress(startRange, parsedManga.size());
		}
	}

	/**
	 * Concatenates each element that is a Collection, in array order; other elements, nulls
	 * included, are skipped.
	 */
	public static List flattenCollections(Object[] results){
		List flatResult = new ArrayList<>();
		for (Object result : results)
		{
			if (result instanceof Collection)
			{
				flatResult.addAll((Collection) result);
			}
		}
		return flatResult;
	}

	/**
	 * Refreshes an existing download row from the manga's name, thumbnail and chapter count, plus
	 * source id and name when a source is set; ids without a row are left without one.
	 */
	public static void updateDownloadInfo(Dao downloadDao, Manga manga){
		try
		{
			MangaDownloadInfo downloadInfo = (MangaDownloadInfo) downloadDao.queryForId(manga.getId());
			if (downloadInfo != null)
			{
				if (manga.getSource() != null)
				{
					downloadInfo.sourceId = manga.getSource().getId();
					downloadInfo.sourceName = manga.getSource().getSourceName();
				}
				downloadInfo.mangaName = manga.getName();
				downloadInfo.thumbnailUrl = manga.getThumbnailUrl();
				downloadInfo.totalChapters = manga.getTotalChapters();
				downloadDao.createOrUpdate(downloadInfo);
			}
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Serves ids from recentMangaCache first and loads the rest from the model in one query. Cache
	 * hits come back as the cached objects themselves, not copies as in findManga, and the list
	 * holds cache hits first, then model rows, not input order; ids found nowhere are left out.
	 */
	public static List getMangasById(MangaRepositoryImpl impl, Collection ids){
		List removedIds = new ArrayList<>(ids);
		List cachedIds = new ArrayList<>();
		List result = new ArrayList();
		for (Iterator<Integer> iterator = removedIds.iterator(); iterator.hasNext();)
		{
			int id = iterator.next();
			Manga cached = impl.recentMangaCache.get(id);
			if (cached != null)
			{
				result.add(cached);
				cachedIds.add(Integer.valueOf(id));
			}
		}
		removedIds.removeAll(cachedIds);
		if (!removedIds.isEmpty())
		{
			Collection toAdd = impl.model.getByIds(removedIds, Manga.class);
			if (toAdd != null && toAdd.size() != 0)
			{
				result.addAll(toAdd);
			}
		}
		return result;
	}

	/**
	 * Deletes the row and evicts the cached object; the result is always true.
	 */
	public static Boolean removeMangaLocal(MangaRepositoryImpl impl, int mangaId, Boolean fromList){
		impl.model.deleteById(mangaId, Manga.class);
		impl.recentMangaCache.remove(mangaId);
		return true;
	}

	public static MangaSource getSourceById(MangaRepositoryImpl impl, int sourceId){
		return AppRepositoryManager.getInstance(impl.service)
				.mangaSourceRepository.getSource(sourceId);
	}

	/**
	 * A complete source yields an empty list without a request; otherwise a full download runs,
	 * and its failure is rethrown unchecked.
	 */
	public static Observable fetchSourceIfIncomplete(MangaRepositoryImpl impl, int mangaId, ProgressListener progressListener, MangaSource source){
		Observable mangaObservable;
		try
		{
			List<Manga> mangas = new ArrayList<>();
			if (!source.isComplete)
			{

				mangas = impl.createMangaObservableFetch(mangaId, progressListener, false);
			}
			mangaObservable = Observable.just(mangas);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
		return mangaObservable;
	}

	/**
	 * Runs the library query and logs its row count; the caller owns the cursor and has to close
	 * it.
	 */
	public static Cursor queryMangaCursor(MangaRepositoryImpl impl, int libraryType, int filterType, Map sourceCategoryMap, int sortType, String searchTerm, List sections){
		LibraryDao cache = impl.mangaCache;

		AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
		Cursor cursor = cache.queryLibrary(libraryType, filterType, sourceCategoryMap, sortType, searchTerm);
		logger.debug("Loaded manga cursor from database: number of manga=" + cursor.getCount());
		return cursor;
	}

	/**
	 * Resolves the ids to titles and fetches remotely with the default sections; the request order
	 * follows the title map's value order.
	 */
	public static List getMangasByOid(MangaRepositoryImpl impl, List orderedIds){
		List<String> mangaUrls;
		try
		{
			Map<Integer, String> mangaMap = impl.getTitlesByIds(orderedIds);
			mangaUrls = new ArrayList<>(mangaMap.values());
			return impl.getMangasByIdsSync(mangaUrls, null, null);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static List getMangaIdByOid(MangaRepositoryImpl impl, List orderedIds, List sections){
		List<String> mangaUrls;
		try
		{
			Map<Integer, String> mangaMap = impl.getTitlesByIds(orderedIds);
			mangaUrls = new ArrayList<>(mangaMap.values());
			return impl.getMangasByIdsSync(mangaUrls, sections, null);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static List getMangaItems(MangaRepositoryImpl impl, boolean sync, List orderedIds, boolean toDownload){
		List toDownloadIds;
		try
		{
			List<MangaEntry> result = new ArrayList<>();
			toDownloadIds = new ArrayList<>();
			List<Manga> page;
			if (sync)
			{
				Map<Integer, String> mangaMap = impl.getTitlesByIds(orderedIds);
				List<String> nameList = new ArrayList<>(mangaMap.values());
				page = impl.getMangasByIdsSync(nameList, null, null);
			}
			else
			{
				page = new ArrayList<>();
				for (int i = 0; i < orderedIds.size(); i++)
				{
					page.add(impl.findManga(((Integer) orderedIds.get(i)).intValue()));
				}
			}
			if (page != null && page.size() != 0)
			{
				for (int i = 0; i < page.size(); i++)
				{
					Manga manga = page.get(i);
					if (manga != null)
					{
						MangaEntry updateEntry = new MangaEntry(manga);

						int mangaId = manga.getId();
						Boolean isLocal = (Boolean) Observable.fromCallable(new MangaRepositoryFetchCall(impl, mangaId)).blockingFirst();

						updateEntry.downloaded = isLocal;
						result.add(updateEntry);
						toDownloadIds.add(Integer.valueOf(manga.getId()));
					}
				}
			}
			if (toDownload && toDownloadIds.size() > 0)
			{
				return impl.mangaSyncHelper.loadDownloadInfo(result, toDownloadIds);
			}
			else
			{
				return result;
			}
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static List getMangasByUrlsProgress(MangaRepositoryImpl impl, List urls, List extra, MangaDatabase.ProgressListener listener){
		try
		{
			return impl.getMangasByIdsSync(urls, extra, listener);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static MangaSource getSourceByIdChecked(MangaRepositoryImpl impl, int mangaId){
		return AppRepositoryManager.getInstance(impl.service)
				.mangaSourceRepository.getSource(mangaId);
	}

	/**
	 * Skips the check when the source synced locally within 30 minutes (1,800,000 ms): a sync 10
	 * minutes ago yields TRUE at once, while one 45 minutes ago defers to MangaCountCallable.
	 */
	public static Observable isFavoriteSync(MangaRepositoryImpl impl, int mangaId, MangaSource source){
		Observable mangaObservable;
		long premiumThreshold = 30 * 60 * 1000;
		if (System.currentTimeMillis() - source.getLastLocalSynced() >= premiumThreshold)
		{
			mangaObservable = Observable.fromCallable(new MangaCountCallable(impl, mangaId));
		}
		else
		{
			mangaObservable = Observable.just(Boolean.TRUE);
		}
		return mangaObservable;
	}

	/**
	 * Same as queryMangaCursor but through the filtered library query and without logging; the
	 * caller closes the cursor.
	 */
	public static Cursor queryFavoriteCursorSync(MangaRepositoryImpl impl, int libraryType, int filterType, Map sourceCategoryMap, int sortType, String searchTerm, Boolean none){
		LibraryDao cache = impl.mangaCache;

		AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
		return cache.queryLibraryFiltered(libraryType, filterType, sourceCategoryMap, sortType, searchTerm);
	}

	public static Boolean isFavorite(MangaRepositoryImpl impl, int id){
		Favorite f = (Favorite) impl.favoriteStore.findById(String.valueOf(id));
		return f != null;
	}

	/**
	 * Updates the local store and the listener, then uploads to cloud sync: an addition always, a
	 * removal only when the manga has no auto-download setting. The value is emitted before the
	 * blocking account sync, whose failures are ignored, so subscribers get it even when that sync
	 * fails; completion follows the sync.
	 */
	public static void setFavoriteAsync(MangaRepositoryImpl impl, int id, boolean favorite, ObservableEmitter emitter){

		impl.updateFavoriteLocal(id, favorite);
		if (impl.listener != null)
		{
			impl.listener.onChapterStateChanged(favorite, id);
		}
		CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
		if (null != cloudSyncManager)
		{
			if (favorite)
			{
				cloudSyncManager.uploadIds(Collections.singletonList(id), true);
			}
			else if (!AppRepositoryManager.getInstance(impl.service).stickerRepository.getSpecificData(id).isAutoDownloadChapter())
			{
				cloudSyncManager.uploadIds(Collections.singletonList(id), false);
			}
		}
		emitter.onNext(favorite);
		try
		{
			AppRepositoryManager.getInstance(impl.service).accountRepository.syncFavorites()
			.blockingFirst();
		}
		catch (Exception ignored)
		{
		}
		emitter.onComplete();
	}

	/**
	 * Each id goes through updateFavoriteLocal, the listener gets the whole list, and cloud sync
	 * receives the ids with true. TRUE is emitted before the blocking account sync, whose failure
	 * is ignored, and completion follows it.
	 */
	public static void removeFavoritesAsync(MangaRepositoryImpl impl, List removedIds, ObservableEmitter emitter){
		for (Iterator<Integer> iterator = removedIds.iterator(); iterator.hasNext();)
		{
			int id = iterator.next();
			impl.updateFavoriteLocal(id, true);
		}
		if (impl.listener != null)
		{
			impl.listener.onChaptersDeleted(removedIds);
		}
		CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
		if (null != cloudSyncManager)
		{
			cloudSyncManager.uploadIds(removedIds, true);
		}
		emitter.onNext(Boolean.TRUE);
		try
		{
			AppRepositoryManager.getInstance(impl.service).accountRepository.syncFavorites()
			.blockingFirst();
		}
		catch (Exception ignored)
		{
		}
		emitter.onComplete();
	}

	/**
	 * Deletes the Favorite rows for the ids and evicts them from recentMangaCache before notifying
	 * the listener. The ids sent to cloud sync with false leave out those whose specific data has
	 * auto-download on. Emission and account sync follow the same order as setFavoriteAsync.
	 */
	public static void addFavoritesAsync(MangaRepositoryImpl impl, Collection addedIds, ObservableEmitter emitter){
		List ids = new ArrayList<>(addedIds);
		impl.model.deleteByIds(ids, Favorite.class);
		for (Iterator<Integer> iterator = addedIds.iterator(); iterator.hasNext();)
		{
			int id = iterator.next();
			impl.recentMangaCache.remove(id);
		}
		List addedList = new ArrayList<>(addedIds);
		if (impl.listener != null)
		{
			impl.listener.onChaptersAdded(addedList);
		}
		CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
		if (null != cloudSyncManager)
		{
			List favoriteIds = new ArrayList<>(addedIds);
			Map<Integer, MangaSpecificData> mangaMap = AppRepositoryManager.getInstance(impl.service).stickerRepository.getSpecificDataMap(favoriteIds);
			for (Map.Entry<Integer, MangaSpecificData> entry : mangaMap.entrySet())
			{
				MangaSpecificData data = entry.getValue();
				if (data.isAutoDownloadChapter())
				{
					// getKey returns an Integer, so List.remove(Object) removes by value rather
					// than by position.
					favoriteIds.remove(entry.getKey());
				}
			}
			cloudSyncManager.uploadIds(favoriteIds, false);
		}
		emitter.onNext(Boolean.TRUE);
		try
		{
			AppRepositoryManager.getInstance(impl.service).accountRepository.syncFavorites()
			.blockingFirst();
		}
		catch (Exception ignored)
		{
		}
		emitter.onComplete();
	}

	/**
	 * Flips membership by whether the favorite store has the id, then follows setFavoriteAsync's
	 * upload rule using the favorite's manga id. On removal f is the favorite just deleted, still
	 * read for its id.
	 */
	public static void toggleFavoriteAsync(MangaRepositoryImpl impl, int mangaId, ObservableEmitter emitter){
		boolean favorite;

		Favorite f = impl.favoriteStore.findById(String.valueOf(mangaId));
		if (f != null)
		{
			// Library contains manga, remove it.
			impl.favoriteStore.deleteById(String.valueOf(mangaId));
			favorite = false;
		}
		else
		{
			// Library does not contain manga. Add it.
			Manga manga = impl.findManga(mangaId);
			Favorite newFavorite = new Favorite(manga);
			impl.favoriteStore.save(newFavorite);
			f = newFavorite;
			favorite = true;
		}
		impl.recentMangaCache.remove(mangaId);
		if (impl.listener != null)
		{
			impl.listener.onChapterStateChanged(favorite, mangaId);
		}
		CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
		if (null != cloudSyncManager)
		{
			if (favorite)
			{
				cloudSyncManager.uploadIds(Collections.singletonList(f.getMangaId()), true);
			}
			else if (!AppRepositoryManager.getInstance(impl.service).stickerRepository.getSpecificData(f.getMangaId()).isAutoDownloadChapter())
			{
				cloudSyncManager.uploadIds(Collections.singletonList(f.getMangaId()), false);
			}
		}
		emitter.onNext(favorite);
		try
		{
			AppRepositoryManager.getInstance(impl.service).accountRepository.syncFavorites()
			.blockingFirst();
		}
		catch (Exception ignored)
		{
		}
		emitter.onComplete();
	}

	// Favorite
	public static Cursor openMangaCursorFavorites(MangaRepositoryImpl impl, int libraryType, boolean filterType, String sourceCategoryMap, boolean sortType){
		return impl.mangaCache.queryByFlags(libraryType, filterType, sourceCategoryMap, sortType);
	}

	public static Cursor queryFavoritesCursor(MangaRepositoryImpl impl, String key){
		return impl.mangaCache.queryByTitle(key);
	}

	/**
	 * Single-manga form of syncFavoritesNowStatic: the id enters the basic list when it is a
	 * favorite, and the auto list when it is a favorite with the auto-download preference on or
	 * has its own auto-download setting. Returns false when no title resolves; otherwise fetches
	 * basic info and chapters, groups new chapters per manga and stores the updates.
	 */
	public static Boolean syncFavoriteUpdates(MangaRepositoryImpl impl, int mangaId, String localBaseUrl, List statusChangedDetail){
		try
		{
			List<Integer> autoDownloadMangas = new ArrayList<>();
			List<Integer> basicDownloadMangas = new ArrayList<>();

			boolean isFavorite = impl.favoriteStore.getFavorite(mangaId) != null;

			if (isFavorite)
			{
				basicDownloadMangas.add(mangaId);
			}

            MangaSpecificData data = AppRepositoryManager.getInstance(impl.service).stickerRepository
			                                                               .getSpecificData(mangaId);
			if ((isFavorite && impl.mUserSettings.getBoolean("favorite-auto-download-new-chap")) || data.isAutoDownloadChapter())
			{
				autoDownloadMangas.add(mangaId);
			}
			Set<Integer> merged = new HashSet<>();
			merged.addAll(basicDownloadMangas);
			merged.addAll(autoDownloadMangas);

			List<Integer> mangaIds = new ArrayList<>(merged);

			List<Manga> mangas;
            Map<Integer, String> mangaUrls = impl.getTitlesByIds(mangaIds);
            List<String> urlList = new ArrayList<>(mangaUrls.values());
			if (urlList.size() == 0)
			{
				return false;
			}
			mangas = impl.loadMangas(urlList, MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS),
							false,
							true);
			long favoritesIntervalMs = AppComponentHolder2.instance.appInjector.getListMarker().getLong("schedule-sync-favorites-interval");
			// The stored interval is divided by 1000 before grouping: 3,600,000 becomes 3600.
			long lastUpdate = favoritesIntervalMs / 1000;
			SparseArray<List<Integer>> chapterMap = impl.updateChecker.groupChaptersByManga(mangas, lastUpdate);
			impl.storeFavoriteUpdates(localBaseUrl, mangas, chapterMap, statusChangedDetail, basicDownloadMangas, autoDownloadMangas);

			return true;
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Takes every stored favorite as a basic id, copies them to the auto list when the
	 * auto-download preference is on, and adds queued downloads whose own setting has
	 * auto-download on. With neither favorites nor queued downloads it returns false without a
	 * request. The merged set keeps one copy of ids found in both lists, so each manga is fetched
	 * once.
	 */
	public static Boolean syncFavoritesNowStatic(MangaRepositoryImpl impl){
		try
		{
			Cursor cursor = impl.mangaCache.queryAll();
			// This cursor is closed on each branch below, including the early return.
			boolean hasFavoriteMangas = cursor != null && !cursor.isClosed() && cursor.getCount() > 0;

			List<Integer> mangaIdsForDownload = impl.downloadQueue.getAllMangaIds();
			boolean hasDownloadMangas = mangaIdsForDownload != null && mangaIdsForDownload.size() != 0;

			if (!hasFavoriteMangas && !hasDownloadMangas)
			{
				if (cursor != null && !cursor.isClosed())
				{
					cursor.close();
				}
				return false;
			}
			List<Integer> basicDownloadMangas = new ArrayList<>();
			List<Integer> autoDownloadMangas = new ArrayList<>();
			if (hasFavoriteMangas)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					int mangaId = new Favorite().fromCursor(cursor).getMangaId();
					basicDownloadMangas.add(mangaId);
					cursor.moveToNext();
				}
				cursor.close();

				if (impl.mUserSettings.getBoolean("favorite-auto-download-new-chap"))
				{
					autoDownloadMangas.addAll(basicDownloadMangas);
				}
			}
			else if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}

			Map<Integer, MangaSpecificData> specificDataMap = (Map) AppRepositoryManager.getInstance(impl.service).stickerRepository.loadSpecificDataMap(mangaIdsForDownload).blockingFirst();
			for (Map.Entry<Integer, MangaSpecificData> entry : specificDataMap.entrySet())
			{
				MangaSpecificData specificData = entry.getValue();
				if (specificData.isAutoDownloadChapter())
				{
					Integer mangaId = entry.getKey();
					autoDownloadMangas.add(mangaId);
				}
			}
			Set<Integer> merged = new HashSet<>();
			merged.addAll(basicDownloadMangas);
			merged.addAll(autoDownloadMangas);

			List<Integer> mangaIds = new ArrayList<>(merged);


            Map<Integer, String> mangaUrls = impl.getTitlesByIds(mangaIds);
            List<String> urlList = new ArrayList<>(mangaUrls.values());

			logger.verbose("Start download new update favorite " + urlList.size());

			List<Manga> mangas = impl.loadMangas(urlList,
							MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS),
							false,
							true);

			logger.verbose("Finish download new update favorite " + mangas.size());

			long favoritesIntervalMs = AppComponentHolder2.instance.appInjector.getListMarker().getLong("schedule-sync-favorites-interval");

			long lastUpdate = favoritesIntervalMs / 1000;
			SparseArray<List<Integer>> chapterMap = impl.updateChecker.groupChaptersByManga(mangas, lastUpdate);

			// Title and status list are null on this path, unlike syncFavoriteUpdates.
			impl.storeFavoriteUpdates(null,
					mangas,
					chapterMap,
					null,
					basicDownloadMangas,
					autoDownloadMangas);

			return true;
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Refreshes an existing download row and, for mangas in the auto-download list, adds each
	 * chapter id that updateTimes holds for it; ids without a row are skipped.
	 */
	public static void updateDownloadInfoFor(Dao daoCache, List autoDownloadMangas, SparseArray updateTimes, Manga manga){
		try
		{
			MangaDownloadInfo downloadInfo = (MangaDownloadInfo) daoCache.queryForId(manga.getId());
			if (downloadInfo != null)
			{
				downloadInfo.mangaName = manga.getName();
				downloadInfo.thumbnailUrl = manga.getThumbnailUrl();
				downloadInfo.totalChapters = manga.getTotalChapters();
				if (autoDownloadMangas.contains(manga.getId()))
				{
					List<Integer> updates = (List<Integer>) updateTimes.get(manga.getId());
					if (updates != null)
					{
						for (Integer chapterId : updates)
						{
							downloadInfo.addAutoDownloadChapters(chapterId.intValue());
						}
					}
				}
				daoCache.createOrUpdate(downloadInfo);
			}
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * For mangas in the basic list with new-chapter notices on, shows either one notice listing
	 * the titles of chapters in storeToDownload or, in stack mode, the stacked notice built from
	 * updateTimes. Mangas in statusChangedDetail then go through autoDownloadNewChapters with
	 * storeToDownload as the ordered ids.
	 */
	public static void notifyFavoriteUpdate(MangaRepositoryImpl impl, List basicDownloadMangas, SparseArray updateTimes, String localBaseUrl, List statusChangedDetail, Manga manga, List storeToDownload){
		if (basicDownloadMangas.contains(manga.getId()))
		{
			boolean notifyNewChapter = impl.mUserSettings.getBoolean("favorite-notify-new-chap");
			boolean notifyStackMode = impl.mUserSettings.getBoolean("favorite-stack-notifications");
			if (notifyNewChapter && !notifyStackMode)
			{
				ArrayList<String> chapterNames = new ArrayList<>();
				for (MangaChapter chapter : manga.getChapters())
				{
					if (storeToDownload.contains(chapter.getId()))
					{
						chapterNames.add(chapter.getTitle());
						logger.debug("Enqueue download " + chapter.getId() + " " + chapter.getTitle());
					}
				}
				AppComponentHolder2.instance.appInjector.getNotificationHelper().showMangaNotification(manga, chapterNames);
			}
			if (notifyNewChapter && notifyStackMode)
			{
				syncFavoritesTracer.info("SyncFavorites - call showStackedUpdateNotification");
				AppComponentHolder2.instance.appInjector.getNotificationHelper().showNotification(updateTimes, localBaseUrl);
			}
		}
		if (statusChangedDetail.contains(manga.getId()))
		{
			impl.autoDownloadNewChapters(manga, storeToDownload);
		}
	}

	/**
	 * Returns the raw response text for the two ids and the stored country value.
	 */
	public static String runGetSimilarManga(MangaRepositoryImpl impl, int id, int other){

		try
		{
			return MangaRockService.getInstance().getRawText(id, other,
							AppComponentHolder2.instance.appInjector
									.getAppConfig()
									.getString("app-country"));
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Resets mangaCache only; recentMangaCache is left as it is.
	 */
	public static Boolean evictAll(MangaRepositoryImpl impl){
		impl.mangaCache.reset();
		return true;
	}

	public static List getAllFavoriteIds(MangaRepositoryImpl impl){
		return impl.mangaCache.getFavoriteIds();
	}

	/**
	 * Uploads every favorite id to cloud sync with true; the result is true also when no cloud
	 * sync manager exists.
	 */
	public static Boolean clearCache(MangaRepositoryImpl impl){
		List<Integer> ids = impl.mangaCache.getFavoriteIds();
		CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
		if (null != cloudSyncManager)
		{
			cloudSyncManager.uploadIds(ids, true);
		}
		return true;
	}

	/** Uploads the favourite ids once more, off the main thread; success sets the migration flag. */
	public final void migrateFavoritePushNotifications(){
		Observable.fromCallable(() -> clearCache(this)).subscribeOn(Schedulers.io())
				.subscribe(MangaRepositoryImpl::migrateFavoritesSuccess, MangaRepositoryImpl::migrateFavoritesFailure);
	}

	/**
	 * The preference is set only on success, so a failed upload leaves the flag off.
	 */
	public static void migrateFavoritesSuccess(Boolean aBoolean){
		PrefUtils.putBoolean("migrate-favorite-push-notification-v2", true);
		logger.verbose("migrate favorite success");
	}

	public static void migrateFavoritesFailure(Throwable error){
		logger.wtf("migrate favorite failed" + error.getMessage());
	}

	public static Boolean syncFavoritesTrace(MangaRepositoryImpl impl){
		Boolean syncFavoritesSuccess;
		try
		{

			syncFavoritesSuccess = impl.syncFavoritesNow();

			return syncFavoritesSuccess;
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Static wrappers like this one let the callable classes reach private methods; checked
	 * exceptions pass through rethrowUnchecked unchanged.
	 */
	public static Boolean runSyncFavorites(MangaRepositoryImpl impl){
		try
		{
			return impl.runClearAllNewChapters();
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static Boolean runSyncSource(MangaRepositoryImpl impl, int mangaId){
		try
		{
			return impl.syncSource(mangaId);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static List runGetRelatedMangaIds(MangaRepositoryImpl impl, String key, Integer type){
		try
		{
			return impl.getRelatedMangaIds(key, type);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static List getMangaWithSources(MangaRepositoryImpl impl, int mangaId, int mangaSource){
		try
		{
			return impl.getSimilarManga(mangaId, mangaSource);
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * At each call site E is inferred as RuntimeException, so the compiler accepts throwing a
	 * checked Throwable without a throws clause, and the erased cast throws e itself, unwrapped.
	 * It never returns; callers write throw rethrowUnchecked(e) only so the compiler sees that
	 * path end.
	 */
	private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws E
	{
		throw (E) e;
	}
}
