/*
 * Serves manga download state from a download DAO and a preferences store as RxJava Observables,
 * and pushes chapter ids to an auto-download manager. Most public methods wrap a helper callable
 * or emitter built with this instance, so no query runs until something subscribes. The
 * package-level static methods below take the repository as their first argument and read its
 * fields, which stay null until init() has run. Progress estimates keep their running state in a
 * caller-supplied DownloadProgress that is updated under the repository lock. Checked exceptions
 * from DAO work are passed on unchanged through rethrow.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide singleton: the first BaseComponent passed to getInstance builds the only instance,
 * and later components are ignored.
 */
public final class DownloadRepositoryImpl extends BasePresenter<BaseComponent> implements DownloadRepository, CursorQueryApi
{
    /**
     * Every progress and list diagnostic in this class is written through warn on this logger.
     */
    static final Logger                          LOG = Logger.createLogger().tag("DownloadMock").reset();
    private static       DownloadRepository      INSTANCE;
    /**
     * Source of every download query and update below; it is set only in init().
     */
    DownloadDao                                  mDownloadDao;
    /**
     * Read for the sort options and for the group-by-sources flag used by the summary queries.
     */
    RecordMarkerJ                        mPreferences;
    /**
     * Receives the chapter id lists to enqueue, both from the favorites sync and from the requeue
     * helpers.
     */
    private DownloadManager                      mAutoDownloadManager;
    /**
     * Read only by queryFavorites.
     */
    LibraryDao mMangaCursorSource;

    private DownloadRepositoryImpl(BaseComponent component)
    {
        super(component);
    }

    /**
     * Synchronized, so two threads racing on the first call still build just one instance.
     */
    public static synchronized DownloadRepository getInstance(BaseComponent component)
    {
        if (INSTANCE == null)
        {
            INSTANCE = new DownloadRepositoryImpl(component);
        }
        return INSTANCE;
    }

    @Override
    public final void init()
    {
        initData();
        mDownloadDao = ServiceFacade.getInstance().getDownloadCache();
        ServiceFacade.getInstance();
        mMangaCursorSource = ServiceFacade.getInstance().getLibraryDao();
        mAutoDownloadManager = DownloadManager.getInstance();
        mPreferences = AppComponentHolder.instance.appInjector.getRecordMarkerJ();
    }

    private Observable<List<DownloadMangaItem>> getMangasBySort(String sourceId, int sortType)
    {
        // fromCallable defers the query until subscription and emits a single list, or an error if
        // the callable throws.
        return Observable.fromCallable(new QueryCallable(this, sortType, sourceId)).map(CursorMapper.INSTANCE);
    }

    @Override
    public final Observable<List<DownloadMangaItem>> getDownloadedMangas(String sourceId)
    {
        // The sort option is read when this method is called, not when the Observable is
        // subscribed, so a later preference change needs a new call.
        return getMangasBySort(sourceId, mPreferences.getInt("downloaded-sort-by-option"));
    }

    @Override
    public final Observable<List<List<DownloadTask2>>> getAutoDeleteChapters()
    {
        return Observable.fromCallable(new AutoDeleteChaptersCallable(this));
    }

    @Override
    public final Observable<List<DownloadMangaItem>> getMangasBySource(String sourceId)
    {
        // A null sourceId is passed from getAllDownloadedMangas.
        return Observable.fromCallable(new SourceMangasCallable(this, sourceId)).map(MangaListBySourceMapper.INSTANCE);
    }

    @Override
    public final Observable<Long> getMangaDiskSize(int mangaId)
    {
        // Built with Observable.create, so the emitting code decides what is sent;
        // emitMangaDiskSize below has the matching emitter signature.
        return Observable.create(new MangaSizeCallable2(this, mangaId));
    }

    @Override
    public final Observable<DownloadSelection> getReadChapterInfo(int readMangaId)
    {
        return Observable.create(new ReadChapterInfoCallable(this, readMangaId));
    }

    @Override
    public final Observable<Boolean> deleteMangaFiles(int mangaId)
    {
        return Observable.fromCallable(new MangaStatusCallable(this, mangaId));
    }

    @Override
    public final Observable<List<Integer>> getChapterIds(int mangaId)
    {
        return Observable.fromCallable(new ChapterIdsCallable(this, mangaId));
    }

    @Override
    public final Observable<List<Integer>> getAutoDownloadChapterIds(int mangaId)
    {
        return Observable.fromCallable(new AutoDownloadIdsCallable(this, mangaId));
    }

    @Override
    public final Observable<List<DownloadTask2>> getMangaChapters(int mangaId)
    {
        // Each fromCallable source emits one value, so combineLatest emits exactly once, after
        // both the chapter query and the auto-download id list are ready.
        return Observable.combineLatest(
                Observable.fromCallable(new PositionCallable(this, mangaId)),
                Observable.fromCallable(new AutoDownloadIdsCallable(this, mangaId)),
                new IdCursorFunction(mangaId));
    }

    @Override
    public final Observable<Boolean> setAllAutoDelete(boolean deleteAll)
    {
        return Observable.fromCallable(new FlagCallable(this, deleteAll));
    }

    @Override
    public final Observable<Boolean> setAllAutoDownload(boolean enabled)
    {
        // The callable yields a list first, and flatMap hands it to a function that returns
        // another ObservableSource, so the final Boolean comes from that inner source.
        return Observable.fromCallable(new ListCallable2(this, enabled)).flatMap(new FlagListFunction(this, enabled));
    }

    @Override
    public final Observable<List<DownloadMangaItem>> getAllDownloadedMangas()
    {
        // Sort type 0 and a null source are used here rather than the stored preferences; the two
        // lists are merged and then passed through ListTransformer.
        return Observable.combineLatest(
                getMangasBySort(null, 0),
                getMangasBySource(null),
                ListMergeCombiner.INSTANCE).map(new ListTransformer(this));
    }

    @Override
    public final Observable<Boolean> pauseDownload(int mangaId)
    {
        return Observable.fromCallable(new PauseDownloadCallable(this, mangaId));
    }

    /**
     * Re-enqueues a manga's auto-download chapters, leaving out those the DAO reports as already
     * downloaded; it throws whatever the DAO or the manager throws.
     */
    final void removeCompletedChapters(int mangaId) throws Exception
    {
        final List<Integer> chapterIdList = this.mDownloadDao.getAutoDownloadChapters(mangaId);
        // A null or empty list means nothing is enqueued at all.
        if (chapterIdList != null && chapterIdList.size() != 0)
        {
            final Iterator<Integer> iterator = chapterIdList.iterator();
            while (iterator.hasNext())
            {
                if (this.mDownloadDao.isChapterDownloaded(iterator.next()))
                {
                    // Removal goes through the iterator, so the list is changed while it is
                    // traversed without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
            // If every chapter was already downloaded, enqueueChapters still runs, with an empty
            // list.
            this.mAutoDownloadManager.enqueueChapters(mangaId, chapterIdList, true);
        }
    }

    @Override
    public final Observable<Boolean> clearAllDownloads()
    {
        return Observable.fromCallable(new ClearAllCallable(this));
    }

    @Override
    public final Observable<Boolean> hasActiveDownloads()
    {
        return Observable.fromCallable(new HasDownloadsCallable(this)).map(new HasDownloadsMapper(this));
    }

    /**
     * Reads the _id of every cursor row, loads the matching Favorite records and enqueues each
     * favorite's new chapters; it returns false on any exception and closes the cursor in every
     * case.
     */
    private Boolean syncFavoriteNewChapters(Cursor cursor) throws Exception
    {
        try
        {
            final ArrayList<Integer> list = new ArrayList<Integer>();
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and an empty id list is looked up.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
            {
                list.add(cursor.getInt(cursor.getColumnIndex("_id")));
            }
            final List<Favorite> favorites = model.getByIds(list, Favorite.class);
            if (favorites != null && favorites.size() != 0)
            {
                for (Favorite favorite : favorites)
                {
                    final Collection<Integer> newChapters = favorite.getNewChapters();
                    // Favorites with no new chapters are skipped, so enqueueChapters is never
                    // called with an empty collection here.
                    if (newChapters == null || newChapters.size() == 0)
                    {
                        continue;
                    }
                    this.mAutoDownloadManager.enqueueChapters(favorite.getMangaId(), newChapters, true);
                }
            }
        }
        catch (Exception ex)
        {
            // The finally block still runs after this return, so the cursor is closed on the
            // failure path too.
            return false;
        }
        finally
        {
            // The null check covers a null cursor; the failure it causes in the try block is
            // already turned into false by the catch.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return true;
    }

    @Override
    public final Observable<Boolean> cancelDownload(int mangaId)
    {
        return Observable.fromCallable(new CancelDownloadCallable(this, mangaId));
    }

    @Override
    public final Observable<Boolean> setMangaAutoDelete(int mangaId, boolean isAutoDelete)
    {
        return Observable.fromCallable(new MangaAutoDeleteCallable(this, mangaId, isAutoDelete));
    }

    @Override
    public final Observable<Boolean> removeChapters(Collection<Integer> chapterIdList)
    {
        return Observable.fromCallable(new RemoveChaptersCallable(this, chapterIdList));
    }

    @Override
    public final Observable<List<DownloadTask2>> getErrorChapters(int mangaId)
    {
        return Observable.fromCallable(new ErrorChaptersCallable(this, mangaId));
    }

    @Override
    public final Observable<PageRange2> getDownloadProgress(int mangaId, DownloadProgress start)
    {
        return Observable.fromCallable(new DownloadProgressCallable(this, mangaId, start));
    }

    // The flag and cursor queries are the repository manager's download repository's, read at call time.
    @Override
    public final Observable<Boolean> isFlagged(int mangaId)
    {
        return AppRepositoryManager.getInstance(service).downloadRepository.isFlagged(mangaId);
    }

    @Override
    public final Observable<Integer> setFlag(int mangaId, boolean flag)
    {
        return AppRepositoryManager.getInstance(service).downloadRepository.setFlag(mangaId, flag);
    }

    @Override
    public final Observable<Cursor> openCursor(int mangaId)
    {
        return AppRepositoryManager.getInstance(service).downloadRepository.openCursor(mangaId);
    }

    @Deprecated
    @Override
    public final Observable<Cursor> openCursorByName(String name)
    {
        return AppRepositoryManager.getInstance(service).downloadRepository.openCursorByName(name);
    }

    /**
     * Turns one manga's stats row into a PageRange2 of control, percent and estimated time left.
     * It has three outcomes: no row gives (13, 0, 0); a row whose control is 0 or 13, or which has
     * no running chapters, gives (13, 100, 0); otherwise the percent and estimate are computed.
     * The lock on this makes concurrent calls, which may share one DownloadProgress, run one at a
     * time.
     */
    private PageRange2 computeDownloadProgress(int mangaId, DownloadProgress downloadProgress) throws Exception
    {
        synchronized (this)
        {
            final Cursor progress = this.mDownloadDao.queryMangaDownloadStats(mangaId);
            if (progress.moveToFirst())
            {
                final String doneChapters = progress.getString(progress.getColumnIndex("DoneChapters"));
                final int numberOfErrors = progress.getInt(progress.getColumnIndex("NumberOfErrors"));
                final String runningChapters = progress.getString(progress.getColumnIndex("RunningChapters"));
                final int control = progress.getInt(progress.getColumnIndex("Control"));
                final int percentage = progress.getInt(progress.getColumnIndex("Percentage"));
                final int pendingTasks = progress.getInt(progress.getColumnIndex("NumberOfPendingTasks"));
                final int totalRequests = progress.getInt(progress.getColumnIndex("NumberOfTotalRequests"));
                final int downloadingTasks = progress.getInt(progress.getColumnIndex("NumberOfDownloadingTasks"));
                progress.getInt(progress.getColumnIndex("NumberOfSuccessRequests"));
                final int maxQueueRequests = progress.getInt(progress.getColumnIndex("MaxQueueRequests"));
                // Only this branch computes a live percent; a null RunningChapters string goes to
                // the completed result below.
                if (control != 0 && control != 13 && runningChapters != null)
                {
                    // Counts the comma-separated ids, so "4,5,6,7,8" gives 5; this count is the
                    // divisor for the percent.
                    final int length = runningChapters.split(",").length;
                    int doneCount;
                    if (doneChapters == null || "".equals(doneChapters))
                    {
                        doneCount = 0;
                    }
                    else
                    {
                        doneCount = doneChapters.split(",").length;
                    }
                    int done;
                    // When the counts disagree, done is derived from the active tasks instead.
                    // Example: 5 running, "4,5" done (2), 1 downloading and 1 pending: 5-2=3 is
                    // not 2, so done becomes 5-2=3.
                    if (length - doneCount == downloadingTasks + pendingTasks)
                    {
                        done = doneCount;
                    }
                    else
                    {
                        done = length - (downloadingTasks + pendingTasks);
                    }
                    // Overall percent: finished chapters plus the running chapter's percentage, spread over all chapters
                    final int temp = done * 100 + percentage - 1;
                    // The -1 and +1 round the division up. Example: done 3, percentage 50, length
                    // 5: temp 349, 349/5=69, plus 1 gives 70, the same as 350/5. With done 0 and
                    // percentage 0, temp is -1, and -1/5 truncates to 0, so the percent is 1.
                    final int percent = temp / length + 1;
                    long estimateTime;
                    // Without a DownloadProgress there is no timing data, so the estimate is 0 and
                    // no state is updated.
                    if (downloadProgress == null)
                    {
                        estimateTime = 0L;
                    }
                    else
                    {
                        int downloading;
                        // At least one downloading chapter is assumed, so the divisors below are
                        // never zero.
                        if (downloadingTasks == 0)
                        {
                            downloading = 1;
                        }
                        else
                        {
                            downloading = downloadingTasks;
                        }
                        // Time still needed for the requests already queued in this session.
                        final long remainOfSession = downloadProgress.timePerRequest * (long) maxQueueRequests;
                        // Chapters that are neither finished nor currently downloading.
                        int remainChapters = length - done - downloading;
                        float chapterDivisor = downloading * 1.0f;
                        float averagePagePerChapter;
                        if (remainChapters > 0)
                        {
                            // When fewer chapters are downloading than last time, the divisor is
                            // the mean of both counts and the larger count is kept. Example:
                            // previous 3, now 1: divisor 2.0 and downloading 3.
                            if (downloading < downloadProgress.previousDownloading)
                            {
                                chapterDivisor = 0.5f * (downloadProgress.previousDownloading + downloading);
                                downloading = downloadProgress.previousDownloading;
                            }
                            // Average pages per chapter, taken as the total request count spread
                            // over the chapters counted in the divisor.
                            averagePagePerChapter = 1.0f * totalRequests / chapterDivisor;
                            downloadProgress.previousDownloading = downloading;
                            // With fewer chapters left than are downloading in parallel, the
                            // divisor becomes remainChapters, so remainTime below equals one
                            // averageTimePerChapter.
                            if (remainChapters < downloading)
                            {
                                chapterDivisor = remainChapters;
                            }
                        }
                        else
                        {
                            // Nothing is left beyond the active chapters: a zero average makes
                            // remainTime 0, so only remainOfSession counts, and the stored
                            // previous count is reset.
                            remainChapters = 1;
                            averagePagePerChapter = 0.0f;
                            downloadProgress.previousDownloading = 0;
                        }
                        // When the total is within one request of the queue size, the whole
                        // request total is used as the per-chapter average.
                        if (totalRequests - maxQueueRequests < 2)
                        {
                            averagePagePerChapter = totalRequests;
                        }
                        final long averageTimePerChapter = (long) (downloadProgress.timePerRequest * averagePagePerChapter);
                        // Example: timePerRequest 200, maxQueue 10, totalRequests 40, downloading
                        // 2, length 10, done 3: remainChapters 5, average 20 pages, 4000 per
                        // chapter, remainTime 5/2*4000=10000, remainOfSession 2000, total 12000.
                        final long remainTime = (long) (1.0f * remainChapters / chapterDivisor * averageTimePerChapter);
                        final long totalTime = remainOfSession + remainTime;
                        LOG.warn(String.format(Locale.US, "estimate(): downloading = %02d remainOfSession = %06d numberOfRemainChapters = %02d previousDownloading = %02d averagePagePerChapter = %02d averageTimePerChapter = %06d remainTime = %06d totalTime = %06d time = %04d done = %02d", downloading, remainOfSession, remainChapters, downloadProgress.previousDownloading, (int) averagePagePerChapter, averageTimePerChapter, remainTime, totalTime, downloadProgress.timePerRequest, done), new Object[0]);
                        if (0L == downloadProgress.estimateTime)
                        {
                            // The first estimate after a reset seeds the average, so the blend
                            // below leaves it equal to totalTime.
                            downloadProgress.estimateTime = totalTime;
                        }
                        // Smooth the estimate so it does not jump between updates
                        if (totalTime != 0L)
                        {
                            // Example: stored 12000 and new 8000 give 800+10800=11600; a totalTime
                            // of 0 leaves the stored value as it is.
                            downloadProgress.estimateTime = (long) (totalTime * 0.1f + 0.9f * downloadProgress.estimateTime);
                        }
                        estimateTime = downloadProgress.estimateTime;
                    }
                    int finalControl = control;
                    // Reaching 100 forces control 13 and clears the stored estimate, so the next
                    // run seeds afresh.
                    if (percent == 100)
                    {
                        if (downloadProgress != null)
                        {
                            downloadProgress.estimateTime = 0L;
                        }
                        finalControl = 13;
                    }
                    LOG.warn(String.format(Locale.US, "getMangaDownloadingProcess: control = %02d raw = %03d# percent = %03d estimateTime = %05d numError = %02d pending = %02d downloadingTask = %02d doneChapter = %02d runningChapter = %02d temp = %04d", finalControl, percentage, percent, estimateTime, numberOfErrors, pendingTasks, downloadingTasks, done, length, temp), new Object[0]);
                    progress.close();
                    final PageRange2 pageRange2 = new PageRange2(finalControl, percent, estimateTime);
                    return pageRange2;
                }
                // A stats row that is idle, finished or has no running chapters is reported as
                // complete.
                progress.close();
                if (downloadProgress != null)
                {
                    downloadProgress.estimateTime = 0L;
                }
                return new PageRange2(13, 100, 0L);
            }
            else
            {
                // No stats row is reported with control 13 but 0 percent; both of these paths
                // reset the estimate like the 100 percent case.
                progress.close();
                if (downloadProgress != null)
                {
                    downloadProgress.estimateTime = 0L;
                }
                return new PageRange2(13, 0, 0L);
            }
        }
    }

    static Cursor queryDownloadedMangas(DownloadRepositoryImpl repository, int sortType, String sourceId)
    {
        // sourceId may be null, as in getAllDownloadedMangas; the group-by-sources flag comes from
        // the stored preferences.
        return repository.mDownloadDao.queryMangaDownloadSummary(sortType, repository.mPreferences.getBoolean("downloaded-group-by-sources"), sourceId);
    }

    /**
     * Builds one item per row, starting from the cursor's current position, so a cursor that has
     * already been moved loses its earlier rows; the cursor is closed after the loop. The percent
     * uses the same correction and rounding up as computeDownloadProgress, and a null or empty
     * running list counts as 100.
     */
    static List<DownloadMangaItem> toDownloadedMangaItems(Cursor cursor)
    {
        final ArrayList<DownloadMangaItem> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            final int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            final int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            final String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            final String sourceName = cursor.getString(cursor.getColumnIndex("SourceName"));
            final int downloadedChapters = cursor.getInt(cursor.getColumnIndex("NumberOfDownloadedChapters"));
            int control = cursor.getInt(cursor.getColumnIndex("Control"));
            final String doneChapters = cursor.getString(cursor.getColumnIndex("DoneChapters"));
            final int numberOfErrors = cursor.getInt(cursor.getColumnIndex("NumberOfErrors"));
            final String runningChapters = cursor.getString(cursor.getColumnIndex("RunningChapters"));
            final int percentage = cursor.getInt(cursor.getColumnIndex("Percentage"));
            final int pendingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfPendingTasks"));
            final int downloadingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfDownloadingTasks"));
            int percent;
            if (runningChapters == null || "".equals(runningChapters))
            {
                percent = 100;
            }
            else
            {
                final int length = runningChapters.split(",").length;
                int done;
                if (doneChapters == null || "".equals(doneChapters))
                {
                    done = 0;
                }
                else
                {
                    done = doneChapters.split(",").length;
                }
                // Same rule as in computeDownloadProgress: done is taken from the active task
                // counts whenever the stored done list does not match them.
                if (length - done != downloadingTasks + pendingTasks)
                {
                    done = length - (downloadingTasks + pendingTasks);
                }
                // Example: running "1,2,3,4" (4), done 1, percentage 20: (100+20-1)/4+1 = 29+1 =
                // 30.
                percent = (done * 100 + percentage - 1) / length + 1;
            }
            // Wi-Fi-only blocking or missing connectivity shows control 32. The 100% check comes after it, so
            // finished mangas still show 13.
            if (NetworkChecks.isWifiOnlyBlocked() || !NetworkUtils.isOnline())
            {
                control = 32;
            }
            if (percent == 100)
            {
                control = 13;
            }
            LOG.warn(new StringBuilder("AllDownloadsManga: percent = ").append(percent).append(" control = ").append(control)
                    .append(" DownloadsManga: ").append(mangaName).append(" doneChapter = ").append(doneChapters)
                    .append(" numError = ").append(numberOfErrors).append(" runningChapter = ").append(runningChapters).toString(),
                    new Object[0]);
            final String autoDownloadedChapters = cursor.getString(cursor.getColumnIndex("AutoDownloadedChapters"));
            // Counts the comma-separated ids, so "4,9,12" gives 3; null or empty gives 0.
            final int autoDownloadedCount = (autoDownloadedChapters == null || "".equals(autoDownloadedChapters)) ? 0 : autoDownloadedChapters.split(",").length;
            // The last argument is true when the row has at least one error.
            list.add(new DownloadMangaItem(mangaId, sourceId, mangaName, sourceName, downloadedChapters, autoDownloadedCount, percent, control, numberOfErrors > 0));
        }
        cursor.close();
        return list;
    }

    // Groups the auto-delete chapters into consecutive runs of the same manga
    static List<List<DownloadTask2>> loadAutoDeleteChapters(DownloadRepositoryImpl repository)
    {
        // Only adjacent rows are merged, so the result depends on the query's row order: manga ids
        // A, A, B, A give three groups [A, A], [B], [A].
        final Cursor cursor = repository.mDownloadDao.queryAutoDeleteInfo();
        final List<List<DownloadTask2>> groups = new ArrayList<>();
        List<DownloadTask2> group = new ArrayList<>();
        groups.add(group);
        while (cursor.moveToNext())
        {
            final int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            final int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
            final int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            final String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
            final String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            final long autoDeleteDate = cursor.getLong(cursor.getColumnIndex("AutoDeleteDate"));
            final DownloadTask2 task = new DownloadTask2(mangaId, chapterId, sourceId, chapterName, mangaName, autoDeleteDate);
            int size = group.size();
            // The group's last task is compared, and a different manga id starts a new group.
            if (size != 0)
            {
                size--;
                if (group.get(size).mangaId != mangaId)
                {
                    group = new ArrayList<>();
                    groups.add(group);
                }
            }
            group.add(task);
        }
        // The first group is added before the loop, so an empty cursor would leave one empty
        // group; removing it gives an empty list instead.
        if (group.size() == 0)
        {
            groups.remove(group);
        }
        cursor.close();
        return groups;
    }

    static Cursor queryEmptyMangas(DownloadRepositoryImpl repository, String sourceId)
    {
        // Uses the empty-manga sort option but the same group-by-sources flag as the downloaded
        // list.
        return repository.mDownloadDao.queryAutoDeleteMangas(repository.mPreferences.getInt("empty-manga-sort-by-option"), repository.mPreferences.getBoolean("downloaded-group-by-sources"), sourceId);
    }

    /**
     * Each row becomes an item with no downloaded or auto-downloaded chapters, 0 percent, control
     * 13 and no error flag; the cursor is closed afterwards.
     */
    static List<DownloadMangaItem> toEmptyMangaItems(Cursor cursor)
    {
        final ArrayList<DownloadMangaItem> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            final int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            final int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            final String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            final String sourceName = cursor.getString(cursor.getColumnIndex("SourceName"));
            list.add(new DownloadMangaItem(mangaId, sourceId, mangaName, sourceName, 0, 0, 0, 13, false));
        }
        cursor.close();
        return list;
    }

    /**
     * Adds up the directory sizes of every row not marked Deleted and emits the sum once, then
     * completes. Any exception is turned into an emitted 0 followed by completion, so subscribers
     * never get onError from here.
     */
    static void emitMangaDiskSize(DownloadRepositoryImpl repository, int mangaId, ObservableEmitter<Long> emitter)
    {
        try
        {
            final Cursor cursor = repository.mDownloadDao.queryDownloadedChapterDirs(mangaId);
            long size = 0L;
            while (cursor.moveToNext())
            {
                final String dirName = cursor.getString(cursor.getColumnIndex("DirName"));
                // Rows with Deleted 1 are skipped; any other value counts toward the size.
                if (1 != cursor.getInt(cursor.getColumnIndex("Deleted")))
                {
                    size += FileUtils.getDirectorySize(new File(dirName));
                }
            }
            cursor.close();
            emitter.onNext(size);
            emitter.onComplete();
        }
        catch (Exception e)
        {
            emitter.onNext(0L);
            emitter.onComplete();
        }
    }

    /**
     * Adds up the directory sizes of chapters that are read and not deleted, and collects their
     * ids without duplicates, in first-seen order. On failure it emits a size of 0 with a null id
     * list, so consumers must accept a null list.
     */
    static void emitReadChapterInfo(DownloadRepositoryImpl repository, int mangaId, ObservableEmitter<DownloadSelection> emitter)
    {
        try
        {
            final Cursor cursor = repository.mDownloadDao.queryDownloadedChapterDirs(mangaId);
            final List<Integer> chapterIds = new ArrayList<>();
            long size = 0L;
            while (cursor.moveToNext())
            {
                final String dirName = cursor.getString(cursor.getColumnIndex("DirName"));
                final int read = cursor.getInt(cursor.getColumnIndex("Read"));
                final int deleted = cursor.getInt(cursor.getColumnIndex("Deleted"));
                if (read == 1 && deleted != 1)
                {
                    size += FileUtils.getDirectorySize(new File(dirName));
                    final int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                    // contains on a List is linear, so collecting n chapters costs O(n²)
                    // comparisons.
                    if (!chapterIds.contains(chapterId))
                    {
                        chapterIds.add(chapterId);
                    }
                }
            }
            cursor.close();
            emitter.onNext(new DownloadSelection(size, chapterIds));
            emitter.onComplete();
        }
        catch (Exception e)
        {
            emitter.onNext(new DownloadSelection(0L, null));
            emitter.onComplete();
        }
    }

    static Boolean deleteManga(DownloadRepositoryImpl repository, int mangaId)
    {
        // Always reports TRUE; a DAO failure surfaces as the callable's exception.
        repository.mDownloadDao.deleteMangaDownloadInfo(mangaId);
        return Boolean.TRUE;
    }

    static List<Integer> loadErrorChapterIds(DownloadRepositoryImpl repository, int mangaId)
    {
        // A null cursor yields an empty list rather than an error.
        final Cursor cursor = repository.mDownloadDao.queryRemainingChapters(mangaId);
        final List<Integer> list = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                list.add(cursor.getInt(cursor.getColumnIndex("ChapterId")));
            }
            cursor.close();
        }
        return list;
    }

    static List<Integer> loadAutoDownloadChapterIds(DownloadRepositoryImpl repository, int mangaId)
    {
        final List<Integer> list = repository.mDownloadDao.getAutoDownloadChapters(mangaId);
        // The result is never null, so the caller can iterate it or call contains on it directly.
        return list == null ? new ArrayList<>() : list;
    }

    static Cursor queryChapters(DownloadRepositoryImpl repository, int mangaId)
    {
        return repository.mDownloadDao.queryDownloadChapters(mangaId);
    }

    /**
     * Builds one DownloadTask2 per chapter row with a display status taken from the stored Status,
     * Control, Read, IsAutoDelete and Percentage columns, and merges rows that
     * DownloadTask2.equals considers the same chapter. The order of first appearance is kept, and
     * a null cursor yields an empty list.
     */
    static List<DownloadTask2> toChapterTasks(int mangaId, Cursor cursor, List<Integer> autoDownloadIds)
    {
        final List<DownloadTask2> tasks = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                final int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                final int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
                final String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
                final int control = cursor.getInt(cursor.getColumnIndex("Control"));
                int status = cursor.getInt(cursor.getColumnIndex("Status"));
                final int read = cursor.getInt(cursor.getColumnIndex("Read"));
                final int isAutoDelete = cursor.getInt(cursor.getColumnIndex("IsAutoDelete"));
                final int percentage = cursor.getInt(cursor.getColumnIndex("Percentage"));
                final long autoDeleteDate = cursor.getLong(cursor.getColumnIndex("AutoDeleteDate"));
                // A full percentage wins over the stored status and sends the row down the 200
                // branch.
                if (percentage == 100)
                {
                    status = 200;
                }
                // Maps the stored download status to the state shown for the chapter
                int finalStatus;
                switch (status)
                {
                    case 190:
                    case 194:
                        finalStatus = 31;
                        break;
                    case 192:
                        finalStatus = 10;
                        break;
                    case 193:
                        finalStatus = 32;
                        // Status 193 gives 10 when control is 0 and 32 otherwise.
                        if (control == 0)
                        {
                            finalStatus = 10;
                        }
                        break;
                    case 195:
                    case 196:
                        finalStatus = 32;
                        break;
                    case 200:
                        // For status 200, unread gives 20 and read gives 21, and the auto-delete
                        // flag overrides both with 22.
                        if (read == 1)
                        {
                            finalStatus = 21;
                        }
                        else
                        {
                            finalStatus = 20;
                        }
                        if (isAutoDelete == 1)
                        {
                            finalStatus = 22;
                        }
                        break;
                    default:
                        finalStatus = 12;
                        break;
                }
                // Control 1 overrides every mapped status with 32, including a finished chapter.
                if (control == 1)
                {
                    finalStatus = 32;
                }
                // A null id list marks every chapter as not auto-downloaded.
                final boolean autoDownload = autoDownloadIds != null && autoDownloadIds.contains(chapterId);
                LOG.warn(new StringBuilder("getListDownloadChapters:  control ").append(control).append(" -- percent ")
                        .append(percentage).append(" -- statusOut ").append(status).append(" -- finalStatus ").append(finalStatus).toString(),
                        new Object[0]);
                final DownloadTask2 task = new DownloadTask2(sourceId, mangaId, chapterId, chapterName, finalStatus, percentage, autoDownload, autoDeleteDate);
                boolean found = false;
                final int size = tasks.size();
                // Once a match is found the new task is never appended; the existing entry is kept
                // unless its status is 12 and the new one is 31, in which case it is replaced at
                // the same index so the order holds.
                for (int index = 0; index < size; index++)
                {
                    final DownloadTask2 existing = tasks.get(index);
                    if (existing.equals(task))
                    {
                        final int existingStatus = existing.status;
                        found = true;
                        if (existingStatus == 13)
                        {
                            break;
                        }
                        if (existingStatus == 12 && task.status == 31)
                        {
                            tasks.remove(index);
                            tasks.add(index, task);
                            break;
                        }
                    }
                }
                if (!found)
                {
                    tasks.add(task);
                }
            }
            cursor.close();
        }
        return tasks;
    }

    /**
     * For every manga with download info, sets the DAO's deleted flag and, when its settings
     * string is non-empty, rewrites the auto-delete setting there. An empty or null list returns
     * TRUE with no change, and any Throwable is passed on unchanged through rethrow.
     */
    static Boolean applyAutoDeleteToAll(DownloadRepositoryImpl repository, boolean enabled)
    {
        try
        {
            final List<MangaDownloadInfo> infos = repository.mDownloadDao.getAllMangaDownloadInfos();
            if (infos != null && infos.size() != 0)
            {
                for (MangaDownloadInfo info : infos)
                {
                    repository.mDownloadDao.setMangaDeleted(info.mangaId, enabled);
                    final String settings = info.settings;
                    if (settings != null && !"".equals(settings))
                    {
                        // The stored settings string is parsed by the builder, changed in memory
                        // and written back as data.toString().
                        final MangaSpecificData data = new MangaSpecificData.Builder().fromGson(settings).build();
                        data.setAutoDeleteChapter(enabled);
                        repository.mDownloadDao.updateSettings(info.mangaId, data.toString());
                    }
                }
            }
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the ids of every manga with download info, even those without settings; only mangas
     * with settings get their auto-download flag rewritten.
     */
    static List<Integer> applyAutoDownloadToAll(DownloadRepositoryImpl repository, boolean enabled)
    {
        try
        {
            final List<Integer> mangaIds = new ArrayList<>();
            final List<MangaDownloadInfo> infos = repository.mDownloadDao.getAllMangaDownloadInfos();
            if (infos != null && infos.size() != 0)
            {
                for (MangaDownloadInfo info : infos)
                {
                    mangaIds.add(info.mangaId);
                    final String settings = info.settings;
                    if (settings != null && !"".equals(settings))
                    {
                        final MangaSpecificData data = new MangaSpecificData.Builder().fromGson(settings).build();
                        data.setAutoDownloadChapter(enabled);
                        repository.mDownloadDao.updateSettings(info.mangaId, data.toString());
                    }
                }
            }
            return mangaIds;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * An empty or null id list finishes at once with TRUE and touches nothing; otherwise the ids
     * are passed, possibly filtered, to AutoDownloadUpdateFunction with the enabled flag.
     */
    static ObservableSource<Boolean> updateAutoDownloadRegistry(DownloadRepositoryImpl repository, boolean enabled, List<Integer> mangaIds)
    {
        Observable result;
        if (mangaIds == null || mangaIds.size() == 0)
        {
            result = Observable.just(Boolean.TRUE);
        }
        else
        {
            // When disabling, only mangas that are neither auto-downloaded nor favorites are affected
            final Observable ids = enabled ? Observable.just(mangaIds) : Observable.fromCallable(new AutoDownloadFilterCallable(mangaIds));
            result = ids.map(new AutoDownloadUpdateFunction(enabled));
        }
        return result;
    }

    /**
     * Works on a copy of the list, so the caller's list is left as it is; ids whose specific data
     * has auto-download set are dropped first, then ids that are favorites.
     */
    static List<Integer> filterManualMangas(List<Integer> mangaIds)
    {
        final List<Integer> remaining = new ArrayList<>(mangaIds);
        for (Iterator iterator = AppComponentHolder.instance.appInjector.getAppRepositoryManager().stickerRepository.getSpecificDataMap(remaining).entrySet().iterator(); iterator.hasNext();)
        {
            final Map.Entry<Integer, MangaSpecificData> entry = (Map.Entry<Integer, MangaSpecificData>) iterator.next();
            if (entry.getValue().isAutoDownloadChapter())
            {
                // getKey() is an Integer, so List.remove(Object) is chosen and the id is removed
                // by value, not by index.
                remaining.remove(entry.getKey());
            }
        }
        // Every id returned as a favorite key is dropped from what is left.
        remaining.removeAll(FavoriteDataSource.getInstance().getFavoritesByIds(remaining).keySet());
        return remaining;
    }

    static Boolean setAutoDownloadEnabled(boolean enabled, List<Integer> mangaIds)
    {
        final CloudSyncManager registry = CloudSyncManager.getInstance();
        // A missing CloudSyncManager or an empty list makes this a no-op; TRUE is returned either
        // way.
        if (registry != null && mangaIds != null && mangaIds.size() != 0)
        {
            registry.setAutoDownload(mangaIds, enabled);
        }
        return Boolean.TRUE;
    }

    /**
     * Returns a new list with the second list's items before the first's; a null or empty argument
     * adds nothing.
     */
    static List<DownloadMangaItem> mergeMangaLists(List<DownloadMangaItem> first, List<DownloadMangaItem> second)
    {
        final List<DownloadMangaItem> merged = new ArrayList<>();
        if (second != null && second.size() != 0)
        {
            merged.addAll(second);
        }
        if (first != null && first.size() != 0)
        {
            merged.addAll(first);
        }
        return merged;
    }

    /**
     * Removes the ids in the injected list and sorts what remains with MangaDownloadComparator,
     * all in place on the given list, which is then returned. A null or empty list is returned
     * untouched, and the sort runs even when nothing is removed.
     */
    static List<DownloadMangaItem> filterAndSortMangas(DownloadRepositoryImpl repository, List<DownloadMangaItem> mangas)
    {
        if (mangas != null && mangas.size() != 0)
        {
            final Iterator<DownloadMangaItem> iterator = mangas.iterator();
            final List<Integer> excludedIds = AppComponentHolder2.instance.appInjector.getIntegerList();
            if (excludedIds != null && excludedIds.size() != 0)
            {
                while (iterator.hasNext())
                {
                    if (excludedIds.contains(iterator.next().mangaId))
                    {
                        iterator.remove();
                    }
                }
            }
            Collections.sort(mangas, MangaDownloadComparator.INSTANCE);
        }
        return mangas;
    }

    static Boolean requeueMangaChapters(DownloadRepositoryImpl repository, int mangaId)
    {
        try
        {
            // Checked exceptions from the DAO or the manager reach the subscriber unchanged
            // through rethrow.
            repository.removeCompletedChapters(mangaId);
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    static Boolean requeueAllMangaChapters(DownloadRepositoryImpl repository)
    {
        try
        {
            // All ids are gathered before any requeue starts; an exception for one manga stops the
            // rest and is passed on.
            final List<MangaDownloadInfo> infos = repository.mDownloadDao.getAllMangaDownloadInfos();
            if (infos != null && infos.size() != 0)
            {
                final List<Integer> mangaIds = new ArrayList<>();
                for (MangaDownloadInfo info : infos)
                {
                    mangaIds.add(info.mangaId);
                }
                for (Integer mangaId : mangaIds)
                {
                    repository.removeCompletedChapters(mangaId);
                }
            }
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    static Cursor queryFavorites(DownloadRepositoryImpl repository)
    {
        return repository.mMangaCursorSource.queryByKey((String) null);
    }

    /**
     * Clears the manga's stored auto-download chapters, and turns auto-download off in
     * CloudSyncManager only when the manga is not a favorite and the manager exists; it always
     * returns TRUE.
     */
    static Boolean cancelMangaDownload(DownloadRepositoryImpl repository, int mangaId)
    {
        repository.mDownloadDao.clearAutoDownloadChapters(mangaId);
        if (FavoriteDataSource.getInstance().getFavorite(mangaId) == null && CloudSyncManager.getInstance() != null)
        {
            CloudSyncManager.getInstance().setAutoDownload(Collections.singletonList(mangaId), false);
        }
        return Boolean.TRUE;
    }

    static Boolean updateMangaAutoDelete(DownloadRepositoryImpl repository, int mangaId, boolean isAutoDelete)
    {
        repository.mDownloadDao.setMangaDeleted(mangaId, isAutoDelete);
        return Boolean.TRUE;
    }

    static Boolean removeChapterRecords(DownloadRepositoryImpl repository, Collection<Integer> chapterIdList)
    {
        // The chapter id collection is passed straight to the DAO, and the result is always TRUE.
        repository.mDownloadDao.deleteMangaDownloadInfos(chapterIdList);
        return Boolean.TRUE;
    }

    /**
     * Runs the same query as loadErrorChapterIds but also carries each chapter's name, source and
     * error message; a null cursor gives an empty list.
     */
    static List<DownloadTask2> loadErrorChapters(DownloadRepositoryImpl repository, int mangaId)
    {
        final Cursor cursor = repository.mDownloadDao.queryRemainingChapters(mangaId);
        final List<DownloadTask2> list = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                final int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                final String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
                final int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
                final String errorMessage = cursor.getString(cursor.getColumnIndex("ErrorMessage"));
                list.add(new DownloadTask2(mangaId, chapterId, chapterName, errorMessage, sourceId));
            }
            cursor.close();
        }
        return list;
    }

    static int compareByMangaName(DownloadMangaItem first, DownloadMangaItem second)
    {
        final String firstName = first.mangaName;
        final String secondName = second.mangaName;
        // compareTo is case-sensitive, so "Zeta" sorts before "alpha"; a null name on either side
        // compares as equal, 0.
        return firstName != null && secondName != null ? firstName.compareTo(secondName) : 0;
    }

    static Boolean runFavoriteSync(DownloadRepositoryImpl repository, Cursor cursor)
    {
        try
        {
            // The sync itself turns ordinary exceptions into false, so only throwables outside
            // Exception reach rethrow here.
            return repository.syncFavoriteNewChapters(cursor);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    static PageRange2 estimateDownloadProgress(DownloadRepositoryImpl repository, int mangaId, DownloadProgress downloadProgress)
    {
        try
        {
            // Checked exceptions from the DAO reach the subscriber as they are, without wrapping.
            return repository.computeDownloadProgress(mangaId, downloadProgress);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and unchecked, so the original throwable leaves unchanged; the
        // method never returns, and its return type only lets callers write throw rethrow(...) so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
