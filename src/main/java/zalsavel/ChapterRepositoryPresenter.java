/*
 * Serves chapter data by combining three stores: model for lookups by id, chapterStore for chapter
 * queries and flags, and downloadStore for download tasks. Most public methods wrap their work in
 * Observable.fromCallable, so it runs when the Observable is subscribed rather than when the
 * method is called. The static helpers take the presenter as an explicit first argument so outside
 * objects can run them; CursorToChapterListMapper, for one, calls mapCursor. Checked exceptions
 * from this work are rethrown unchanged through sneakyThrow. Marking chapters read or unread goes
 * through syncChapters, which loads MangaSpecificData, updates flags and download tasks, and then
 * may save the read ids.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChapterRepositoryPresenter extends BasePresenter<BaseComponent> implements ChapterRepository {
    /**
     * Shared by every instance; applyReadState logs through it once for each chapter that has a
     * download task.
     */
    static final Logger logger = Logger.createLogger().tag("RepositoryChapter").reset();
    /**
     * Both stores are set in init and set again in initData from ServiceFacade.
     */
    DownloadDao downloadStore;
    public MangaUpdateListener listener;
    MangaDao chapterStore;

    public ChapterRepositoryPresenter(BaseComponent baseComponent) {
        super(baseComponent);
    }

    /**
     * Runs inside the BasePresenter constructor, so injection, model and both stores are all set
     * before the constructor returns.
     */
    @Override
    protected final void init() {
        AppComponentHolder.instance.appInjector.inject(this);
        super.initData();
        ServiceFacade.getInstance();
        this.chapterStore = ServiceFacade.getInstance().getMangaDao();
        ServiceFacade.getInstance();
        this.downloadStore = ServiceFacade.getDownloadCache();
    }

    /**
     * Repeats the lookups done by init, without the injection step.
     */
    @Override
    public final void initData() {
        super.initData();
        ServiceFacade.getInstance();
        this.chapterStore = ServiceFacade.getInstance().getMangaDao();
        ServiceFacade.getInstance();
        this.downloadStore = ServiceFacade.getDownloadCache();
    }

    @Override
    public final MangaChapter getChapter(int chapterId) {
        return this.model.getById(Integer.valueOf(chapterId), MangaChapter.class);
    }

    @Override
    public final Observable<List<MangaChapter>> loadChapters(int mangaId, boolean ascending) {
        // Builds the same cursor source as openChapterCursor and maps it with ObservableMap
        // directly, which is what Observable.map does: a non-null check on the mapper, then the
        // assembly hook. The mapper turns the cursor into a list and closes it.
        Observable source = Observable.fromCallable(new MangaSourceSyncCall(this, mangaId, ascending));
        CursorToChapterListMapper mapper = CursorToChapterListMapper.INSTANCE;
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(source, mapper);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        // When the static hook is non-null, the mapped stream is passed through RxJavaPlugins.onAssembly before it is
        // returned.
        return assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    /**
     * Walks from the first row until isAfterLast and builds one MangaChapter per row. An empty
     * cursor gives an empty list, because isAfterLast is already true after moveToFirst. The
     * finally closes the cursor even when fromCursor throws. A null cursor throws from
     * moveToFirst, and the null check in finally only keeps the close step from failing as well.
     */
    private static List toChapterList(Cursor cursor) throws Exception {
        List arrayList = new ArrayList();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayList.add(new MangaChapter().fromCursor(cursor));
                cursor.moveToNext();
            }
            return arrayList;
        } finally {
            if (!(cursor == null || cursor.isClosed())) {
                cursor.close();
            }
        }
    }

    @Override
    public final Observable<Cursor> openChapterCursor(int mangaId, boolean ascending) {
        // Emits the raw cursor without mapping it, so the subscriber has to close it, unlike
        // loadChapters.
        return Observable.fromCallable(new MangaSourceSyncCall(this, mangaId, ascending));
    }

    /**
     * Blocks until the manga repository gives its first item for this manga, and only then queries
     * the chapters. Any RuntimeException from that fetch is swallowed, including the
     * NoSuchElementException that blockingFirst throws on an empty source, so the chapter query
     * runs regardless.
     */
    private Cursor getChapterCursor(int mangaId, boolean ascending) throws Exception {
        try {
            AppRepositoryManager.getInstance(this.service).mangaRepository.getMangaById(mangaId).blockingFirst();
        } catch (RuntimeException e) {
        }
        return this.chapterStore.queryChapters(mangaId, ascending);
    }

    @Override
    public final Observable<Collection<Integer>> getChapterIds(int mangaId) {
        return Observable.fromCallable(new MangaSourceLoadCall(this, mangaId));
    }

    @Override
    public final Observable<Collection<Integer>> loadChapterIds(int mangaId) {
        return Observable.fromCallable(new MangaSourceCountCall(this, mangaId));
    }

    @Override
    public final Observable<Boolean> updateChapters(int mangaId, Collection<Integer> chapterIds, boolean read) {
        // Same as syncChapters with notify set to true, so a registered listener is told about the
        // change.
        return syncChapters(mangaId, chapterIds, read, true);
    }

    @Override
    public final Observable<Boolean> syncChapters(int mangaId, Collection<Integer> chapterIds, boolean read, boolean notify) {
        // Each MangaSpecificData item loaded for the manga is first mapped with the read flag,
        // chapter ids and notify, then flatMapped into a Boolean Observable. flatMap gets
        // delayErrors false and Integer.MAX_VALUE concurrency, so each inner Observable is
        // subscribed as soon as its item arrives, and the first error ends the stream.
        Observable source = AppRepositoryManager.getInstance(this.service).stickerRepository.loadSpecificData(mangaId);
        MangaSpecificDataSelectMapper mapper = new MangaSpecificDataSelectMapper(this, mangaId, chapterIds, read, notify);
        return source.map(mapper)
                .flatMap(new MangaSpecificDataFilterMapper(this, read, chapterIds, mangaId), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override
    public final Observable<String> getChapterTitle(int i, int i2) {
        // The two ints are handed to MangaSourceIndexCall in reversed order, i2 before i.
        return Observable.fromCallable(new MangaSourceIndexCall(this, i2, i));
    }

    @Override
    public final int findChapterId(int mangaId, String sourceId) {
        return this.chapterStore.updateValue(mangaId, sourceId);
    }

    @Override
    public final List<Integer> toChapterIds(Collection<String> sourceIds) {
        return this.chapterStore.getIdsByTitles(sourceIds);
    }

    @Override
    public final String getChapterLabel(int chapterId) {
        return this.chapterStore.getTitle(chapterId);
    }

    @Override
    public final List<String> getChapterNamesByIds(Collection<Integer> chapterIds) {
        return this.chapterStore.getTitlesByIds(chapterIds);
    }

    @Override
    public final boolean isChapterDownloaded(int chapterId) {
        return this.downloadStore.isChapterDownloaded(chapterId);
    }

    @Override
    public final List<String> getChapterNames(int mangaId) {
        return this.chapterStore.getChapterNames(mangaId);
    }

    @Override
    public final Observable<Long> getLastUpdateTime() {
        return Observable.fromCallable(new MangaDataCountCall(this));
    }

    @Override
    public final Observable<Boolean> markChapterRead(int i, int i2) {
        return Observable.fromCallable(new MangaPageRangeCall(this, i, i2));
    }

    /**
     * Never returns null. A missing MangaUpdateInfo, or one whose id list is null, gives a new
     * empty ArrayList; otherwise the list from getChapterIds is returned as it is.
     */
    static Collection loadUpdatedChapterIds(ChapterRepositoryPresenter presenter, int mangaId) {
        MangaUpdateInfo info = presenter.model.getById(Integer.valueOf(mangaId), MangaUpdateInfo.class);
        List<Integer> chapterIds;
        if (info != null) {
            chapterIds = info.getChapterIds();
        } else {
            chapterIds = null;
        }
        return chapterIds == null ? new ArrayList<>() : chapterIds;
    }

    /**
     * Copies the favorite's new chapter ids into a fresh list, so callers can change the result
     * without touching the Favorite. No favorite, or no list, gives an empty list.
     */
    static Collection loadNewChapterIds(ChapterRepositoryPresenter presenter, int mangaId) {
        Favorite favorite = presenter.model.getById(Integer.valueOf(mangaId), Favorite.class);
        List newChapters = new ArrayList<>();
        if (favorite != null && favorite.getNewChapters() != null) {
            newChapters.addAll(favorite.getNewChapters());
        }
        return newChapters;
    }

    /**
     * Sets chapterIds to read or unread, adjusts download tasks for auto delete, notifies the
     * listener and returns data unchanged.
     */
    static MangaSpecificData applyReadState(ChapterRepositoryPresenter presenter, int mangaId, Collection chapterIds, boolean read,
            boolean notify, MangaSpecificData data) {
        // The favorite's new chapter ids are copied before setFlag runs, and this copy is what the
        // listener receives.
        List<Integer> newChapters = new ArrayList<>();
        Favorite favorite = presenter.model.getById(Integer.valueOf(mangaId), Favorite.class);
        if (favorite != null && favorite.getNewChapters() != null) {
            newChapters.addAll(favorite.getNewChapters());
        }
        ArrayList changedTasks = new ArrayList<>();
        // Example: with read true and auto delete on, each task found gets mDeleted 2 and the
        // current time. With read false, a task at 2 goes back to 0 with date 0. Any other case
        // leaves the task unchanged and unsaved. Chapters that have no task are skipped.
        for (Integer integer : (Collection<Integer>) chapterIds) {
            int chapterId = integer.intValue();
            DownloadTask task = presenter.downloadStore.queryDownloadTaskForChapter(chapterId, false);
            if (task != null) {
                // mDeleted == 2 marks a download removed by the auto delete of read chapters
                if (!read && task.mDeleted == 2) {
                    logger.debug("id = %s is auto delete = %s read = %s task.mDeleted = %d", Integer.valueOf(chapterId),
                            Boolean.valueOf(data.isAutoDeleteChapter()), Boolean.FALSE, Integer.valueOf(task.mDeleted));
                    task.mDeleted = 0;
                    task.mAutoDeleteDate = 0L;
                    changedTasks.add(task);
                    continue;
                }
                logger.info("id = %s is auto delete = %s read = %s task.mDeleted = %d", Integer.valueOf(chapterId),
                        Boolean.valueOf(data.isAutoDeleteChapter()), Boolean.valueOf(read), Integer.valueOf(task.mDeleted));
                if (read && data.isAutoDeleteChapter()) {
                    task.mDeleted = 2;
                    task.mAutoDeleteDate = System.currentTimeMillis();
                    changedTasks.add(task);
                }
            }
        }
        // Flags are written for every id in chapterIds, including ids that have no download task.
        presenter.chapterStore.setFlag(chapterIds, read);
        // Called only with notify true and a listener set. Titles are read after setFlag has run.
        if (presenter.listener != null && notify) {
            Manga manga = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.findManga(mangaId);
            presenter.listener.onMangaUpdated(manga, presenter.chapterStore.getTitlesByIds(chapterIds), Boolean.valueOf(read), newChapters);
        }
        // Changed tasks are written in one createOrUpdateAll call, only when at least one task
        // changed, and only after the listener has been notified.
        if (changedTasks != null && changedTasks.size() != 0) {
            presenter.model.createOrUpdateAll(changedTasks);
        }
        return data;
    }

    /**
     * Only the unread case with auto delete on removes chapterIds from the read id list, changing
     * data in place, and then saves it. Every other case emits TRUE without saving. Example: read
     * false, ids [5, 7] and a list of [3, 5, 7] leave [3], which is then saved.
     */
    static ObservableSource saveReadIds(ChapterRepositoryPresenter presenter, boolean read, Collection chapterIds, int mangaId, MangaSpecificData data) {
        Observable result;
        if (!read && data.isAutoDeleteChapter()) {
            data.getListReadIds().removeAll(chapterIds);
            result = AppRepositoryManager.getInstance(presenter.service).stickerRepository.saveSpecificData(mangaId, data);
        } else {
            result = Observable.just(Boolean.TRUE);
        }
        return result;
    }

    static String loadChapterTitle(ChapterRepositoryPresenter presenter, int i, int i2) {
        try {
            BaseComponent component = presenter.service;
            // Checked exceptions from getDescription are rethrown unchanged through sneakyThrow.
            return MangaRockService.getInstance().getDescription(i, i2);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static Long readLastUpdateTime(ChapterRepositoryPresenter presenter) {
        return presenter.chapterStore.count();
    }

    static Boolean applyChapterRead(ChapterRepositoryPresenter presenter, int i, int i2) {
        // Always returns TRUE. A failure shows only as an exception from updateProgress.
        presenter.chapterStore.updateProgress(i, i2);
        return Boolean.TRUE;
    }

    /**
     * The list comes from toChapterList, which also closes the cursor, so the mapped stream never
     * hands the cursor on.
     */
    static List mapCursor(Cursor cursor) {
        try {
            return toChapterList(cursor);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Any failure from getChapterCursor is rethrown as it is, whether checked or not.
     */
    static Cursor queryChapterCursor(ChapterRepositoryPresenter presenter, int mangaId, boolean ascending) {
        try {
            return presenter.getChapterCursor(mangaId, ascending);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown; the return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
