/*
 * Scans the favorites for rows from selected sources and tells the view whether to offer a sync, a
 * migration or nothing. onMasterListLoaded starts a sync scan with SupportedSourceFilter when the
 * view asks for one, and falls back to loadMigrateData, which scans with ExcludeSourceFilter. Both
 * scans go through queryForcedUsed and mapCursorToForcedData, wrapped in the computation
 * transformer. The isSyncing and isMigrating flags stop a scan from starting while the same kind
 * is pending; the success callbacks clear them, and so do onSyncDataFailed and
 * onMigrateDataFailed. migrateForcedUsed applies the user's choice, and the static handlers report
 * its outcome to the view.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FavoriteForcedPresenter extends AdListBuilder
        implements ForcedUsedContract.MigrateCallback {
    static final Logger LOG = Logger.createLogger().tag("FavoriteForcedPresenter").reset();

    /**
     * Throttle keyed by name; onMasterListLoaded calls tryAcquire on it to decide whether the
     * periodic favorite refresh runs, with the interval set by the second argument.
     */
    private static final RequestThrottler SYNC_INTERVAL = new RequestThrottler("forced_sync_favorite", 864000L);
    /**
     * Set before a sync scan subscribes and cleared when it delivers or fails; while it is set,
     * onMasterListLoaded returns early.
     */
    final AtomicBoolean isSyncing = new AtomicBoolean(false);
    /**
     * The same guard for the migrate scan in loadMigrateData.
     */
    final AtomicBoolean isMigrating = new AtomicBoolean(false);
    /**
     * Repository behind every cursor query, manga lookup and deletion here, including the ones
     * MigrateDataCallable makes.
     */
    public MangaDatabase dataManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;


    public FavoriteForcedPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler nativeAdHandler) {
        super(view, nativeAdHandler);
    }


    @Override
    public final void onMasterListLoaded(AdapterContext masterList) {

        // When the view wants a sync, the migrate check is reached only through the empty-result
        // branch below; otherwise it runs directly.
        if (((ForcedUsedContract.ForcedUsedView) this.getView()).shouldSync()) {
            // This return also skips the throttled refresh at the end of the method while a sync
            // scan is pending.
            if (this.isSyncing.get()) {
                return;
            }

            // With a null or empty list nothing is scanned, so on this call the view gets neither
            // sync data nor migrate data.
            if (masterList != null && masterList.getCount() != 0) {
                this.isSyncing.set(true);
                Observable<ForcedUsedData> dialogs = this.queryForcedUsed(SupportedSourceFilter.INSTANCE);
                this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<ForcedUsedData>getComputationTransformer(), "composer is null").apply(dialogs)).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ForcedUsedData data = (ForcedUsedData) o;
                        // An empty id list means no row that passed SupportedSourceFilter resolved
                        // to a series id, so the view gets the empty state and the migrate check
                        // runs next.
                        if (data != null && data.mangaIds.size() != 0) {
                            ((ForcedUsedContract.ForcedUsedView) FavoriteForcedPresenter.this.getView()).showSyncData(data);
                        } else {
                            ((ForcedUsedContract.ForcedUsedView) FavoriteForcedPresenter.this.getView()).showNoForcedUsedData();
                            FavoriteForcedPresenter.this.loadMigrateData();
                        }

                        // Cleared after the view update; on failure onSyncDataFailed clears it
                        // instead.
                        FavoriteForcedPresenter.this.isSyncing.set(false);
                    }
                }, new QueryFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        } else {
            this.loadMigrateData();
        }

        // Because of short-circuit order, tryAcquire is consulted only for a non-empty list, so an
        // empty list never calls it.
        if(masterList != null && masterList.getCount() > 0 && SYNC_INTERVAL.tryAcquire()) {
            LOG.warn("trigger sync favorite after 1 day");
            List<Integer> manga = new ArrayList<>();
            // Collects getTotal() of every MangaItem2 row and skips rows of any other kind.
            for (int i = 0, l = masterList.getCount(); i < l; i++) {
                if(masterList.getItem(i) != null && masterList.getItem(i).getData() instanceof  MangaItem2){
                    MangaItem2 mangaItem2 = (MangaItem2) masterList.getItem(i).getData();
                    manga.add(mangaItem2.getTotal());
                }
            }
            // No query is made when the list held no MangaItem2 rows.
            if(manga.size() > 0){
                Observable<List<Manga>> mangaObservable = dataManager.getMangasList(manga);
                Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<List<Manga>>getComputationTransformer(), "composer is null").apply(mangaObservable)).subscribe(
                        AdvancedQueryListConsumer.INSTANCE, AdvancedQueryErrorConsumer.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    /**
     * Builds the favorites cursor stream with the current favorites sort and the group-by-source
     * preference, and maps each cursor to ForcedUsedData through CursorItemMapper with the given
     * filter.
     */
    private Observable<ForcedUsedData> queryForcedUsed(ForcedUsedContract.SourceFilter sourceFilter) {
        Observable cursorObservable = this.dataManager.openMangaCursor(CategoryFilterManager.getInstance().consumeFavoritesSort(),
                CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, false);
        // maps every cursor through the filter, then retries on errors the predicate accepts
        CursorItemMapper mapper = new CursorItemMapper(this, sourceFilter);
        return cursorObservable.map(mapper)
                .retry(Long.MAX_VALUE, QueryErrorPredicate.INSTANCE);
    }

    /**
     * Walks every row once and counts the rows whose source passes the filter in matchCount. It
     * keeps mangas that already have a positive series mid. Found rows with zero chapters that are
     * not removed are refetched in one batch and kept only if the fresh copy has a positive mid;
     * all other rows are dropped. Example: allowed rows A (mid 10), B (mid 0, 0 chapters) and C
     * (mid 0, 5 chapters) give matchCount 3 and first-pass ids [10]; if B refetches with mid 7,
     * the result is [10, 7].
     */
    final ForcedUsedData mapCursorToForcedData(ForcedUsedContract.SourceFilter sourceFilter, Cursor cursor) throws Exception {
        List otherIds = new ArrayList();
        List mangaIds = new ArrayList();
        List mangas = new ArrayList();
        int matchCount = 0;


        try {
            // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop never
            // runs and the result is empty with matchCount 0.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Column indexes are looked up on every row; a name missing from the cursor makes
                // getColumnIndex return -1.
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int source = cursor.getInt(cursor.getColumnIndex("source_id"));
                if (sourceFilter.isAllowed(source)) {
                    ++matchCount;
                    Manga manga = dataManager.findManga(id);

                    if (manga != null && manga.getMrsSeriesMid() > 0) {
                        mangaIds.add(manga.getMrsSeriesMid());
                        mangas.add(manga);
                    } else if (manga != null && manga.getTotalChapters() == 0 && !manga.removed) {
                        otherIds.add(id);
                    }
                }

                cursor.moveToNext();
            }

            // blockingFirst blocks the calling thread until the batch lookup emits its first list.
            if (otherIds.size() != 0) {
                Iterator otherMangas = ((List) dataManager.getMangasList(otherIds)
                        .blockingFirst()).iterator();

                while (otherMangas.hasNext()) {
                    Manga m = (Manga) otherMangas.next();
                    if (m != null && m.getMrsSeriesMid() > 0) {
                        mangaIds.add(m.getMrsSeriesMid());
                        mangas.add(m);
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a lookup throws; the exception
            // still reaches the stream, where the retry in queryForcedUsed may resubscribe.
            if (cursor != null) {
                cursor.close();
            }

        }

        return new ForcedUsedData(mangaIds, mangas, matchCount);
    }


    @Override
    public final void migrateForcedUsed(List<Integer> toRemove, List<Integer> toAdd) {
        CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
        // Blacklisted categories are removed from the counts before they reach the cursor query.
        Map<SourceCategoryMap, Integer> categories = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);

        // Opens the category cursor for source 71, the same id that isNotForcedSource excludes,
        // and flat-maps it through CursorListMapper2 with both id lists; Integer.MAX_VALUE sets no
        // limit on concurrent inner streams.
        Observable op = this.dataManager.openCategoryCursorWithFilter(71,
                categories
                , CategoryFilterManager.getInstance().getSortOrder(),
                CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"), null, null)
                .flatMap(new CursorListMapper2(this, toRemove, toAdd), false, Integer.MAX_VALUE, Observable.bufferSize());

        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(op))
                .subscribe(new QueryFlagConsumer(this, toRemove), new QueryErrorConsumer(this, toRemove, toAdd),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void loadMigrateData() {
        // Skipped entirely when the view does not want migration or a migrate scan is already
        // pending.
        if (((ForcedUsedContract.ForcedUsedView) this.getView()).shouldMigrate() && !this.isMigrating.get()) {
            this.isMigrating.set(true);
            // ExcludeSourceFilter admits every source except 71 for this scan.
            Observable<ForcedUsedData> dialogs = this.queryForcedUsed(ExcludeSourceFilter.INSTANCE);
            this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<ForcedUsedData>getComputationTransformer(), "composer is null").apply(dialogs)).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    ForcedUsedData data = (ForcedUsedData) o;
                    // Migration is offered only for more than five series ids: 5 ids show the
                    // empty state, 6 show the migrate data.
                    if (data != null && data.mangaIds.size() > 5) {
                        ((ForcedUsedContract.ForcedUsedView) FavoriteForcedPresenter.this.getView()).showMigrateData(data);
                    } else {
                        ((ForcedUsedContract.ForcedUsedView) FavoriteForcedPresenter.this.getView()).showNoForcedUsedData();
                    }

                    FavoriteForcedPresenter.this.isMigrating.set(false);
                }
            }, new QueryCleanupConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    /**
     * Failure path of the sync scan. It clears isSyncing so later list loads can scan again, then
     * shows the empty state and logs; unlike the empty-result branch, it does not go on to
     * loadMigrateData.
     */
    static void onSyncDataFailed(FavoriteForcedPresenter presenter, Throwable e) {
        presenter.isSyncing.set(false);
        ((ForcedUsedContract.ForcedUsedView) presenter.getView()).showNoForcedUsedData();
        LOG.error(e, "load force used");
    }

    /**
     * Log-only outcome handlers; they change no presenter state.
     */
    static void onFavoriteSynced(List list) {
        LOG.warn("sync favorite after 1 day success");
    }

    static void onFavoriteSyncFailed(Throwable e) {
        LOG.error(e, "sync favorite after 1 day fail");
    }

    /**
     * Only IllegalStateException and its subclasses match.
     */
    static boolean isIllegalState(Throwable e) {
        return e instanceof IllegalStateException;
    }

    /**
     * Closes the cursor at once, so only its arrival matters, and defers the writes to a
     * MigrateDataCallable that runs when the returned stream is subscribed.
     */
    static ObservableSource migrateFromCursor(FavoriteForcedPresenter presenter, List toRemove, List toAdd, Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
        return Observable.fromCallable(new MigrateDataCallable(presenter, toRemove, toAdd));
    }

    /**
     * Reports toRemove.size() as the synced count, then reloads with load(false); the Boolean
     * result is not read.
     */
    static void onMigrated(FavoriteForcedPresenter presenter, List toRemove, Boolean result) {
        ((ForcedUsedContract.ForcedUsedView) presenter.getView()).showSyncedCount(toRemove.size());
        presenter.load(false);
    }

    /**
     * Hands both lists back to the view so it can restore the selection.
     */
    static void onMigrateFailed(FavoriteForcedPresenter presenter, List toRemove, List toAdd, Throwable e) {
        ((ForcedUsedContract.ForcedUsedView) presenter.getView()).restoreForcedUsed(toRemove, toAdd);
        LOG.error(e, "migrateForcedUsed");
    }

    /**
     * Rejects only source 71; every other id, including 0 and negative ids, passes.
     */
    static boolean isNotForcedSource(int sourceId) {
        return sourceId != 71;
    }

    /**
     * Failure path of the migrate scan; it clears isMigrating so the next loadMigrateData call can
     * run.
     */
    static void onMigrateDataFailed(FavoriteForcedPresenter presenter, Throwable e) {
        presenter.isMigrating.set(false);
        ((ForcedUsedContract.ForcedUsedView) presenter.getView()).showNoForcedUsedData();
        LOG.error(e, "load migrate favorite");
    }
}
