/*
 * Sends download commands for manga and chapters to BackgroundService as intents, and reports how
 * much storage the downloads use. A single, lazily built instance takes its context, manga
 * repository, chapter cache and download store from the app's component holders. enqueueChapters
 * loads and orders the chosen chapters before queueing them. The static helpers each take the
 * manager plus ids, fill an intent with an action and extras, start it as a foreground service and
 * return a Boolean. refreshChapters works on the download store itself, through an Rx stream.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
    /**
     * volatile is needed so the unlocked first check in getInstance never sees a partly built
     * manager.
     */
    private static volatile DownloadManager instance;
    private static final Object lock = new Object();
    private Logger logger = Logger.createNamed("Downloader-DownloadManager");
    public Context context;
    private DataStore cacheService;
    DownloadDao downloadController;
    private MangaDatabase mangaRepository;
    private AppRepositoryManager repositoryManager;

    /**
     * Injection must run first. The fallback below fills repositoryManager only when injection
     * left it null, and mangaRepository is then read from it.
     */
    private DownloadManager() {
        AppComponentHolder2.instance.appInjector.inject(this);
        this.context = AppComponentHolder.instance.appComponent.getContext();
        if (this.repositoryManager == null) {
            this.repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        }
        this.mangaRepository = this.repositoryManager.mangaRepository;
        ServiceFacade.getInstance();
        this.cacheService = OrmliteCacheServiceImpl.getInstance();
        ServiceFacade.getInstance();
        this.downloadController = ServiceFacade.getDownloadCache();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public static long getDownloadsSizeMb() {
        String parent = AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage");
        // Integer division by 1048576 (1024 × 1024) truncates. A size of 3,000,000 gives 2, and
        // anything below 1048576 gives 0.
        return FileUtils.getDirectorySize(new File(parent)) / 1048576;
    }

    public final boolean enqueueChapters(int mangaId, Collection<Integer> chapterIds, boolean autoDownload) throws Exception {
        // A false result means nothing was sent to the service: the ids are null or empty, or the
        // repository has no manga with this id.
        if (chapterIds == null || chapterIds.size() == 0) {
            return false;
        }
        Manga manga = this.mangaRepository.findManga(mangaId);
        if (manga == null) {
            return false;
        }
        List<MangaChapter> chapters = this.cacheService.getByIds(chapterIds, MangaChapter.class);
        // Sorting comes before the two lists are built, so names and ids stay parallel and reach
        // the service in the comparator's order.
        Collections.sort(chapters, ChapterComparator.INSTANCE);
        List<String> names = new ArrayList<>(chapters.size());
        List<Integer> ids = new ArrayList<>(chapters.size());
        for (MangaChapter mangaChapter : chapters) {
            names.add(mangaChapter.getTitle());
            ids.add(mangaChapter.getId());
        }
        if (names.size() != chapters.size()) {
            return false;
        }
        MangaDownloadInfo mangaDownloadInfo = this.downloadController.getMangaDownloadInfo(mangaId);
        // A manga with no download info yet starts downloading at once. One that already has info
        // starts only if it is active, so an inactive one is queued without being started.
        boolean startDownload = mangaDownloadInfo == null || mangaDownloadInfo.isActive();
        int sourceId = manga.getSource().getId();
        Intent intent = new Intent(this.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_NEW_TASKS");
        intent.putExtra("source_id", sourceId);
        intent.putExtra("manga_id", mangaId);
        intent.putExtra("auto_download", autoDownload);
        intent.putExtra("start_download", startDownload);
        intent.putIntegerArrayListExtra("chapter_ids", (ArrayList) ids);
        intent.putStringArrayListExtra("chapter_names", (ArrayList) names);
        // Returning true only means the intent was handed to the service, which does the actual
        // downloading.
        ContextCompat.startForegroundService(this.context, intent);
        return true;
    }

    @Deprecated
    public static void throwDeprecated() {
        throw new IllegalStateException("Deprecated");
    }

    /**
     * Marks this manga's expired auto-deletes (every manga's for an id of 0 or less) through the
     * computation transformer; results and errors are ignored, and nothing is returned.
     */
    public final void refreshChapters(int mangaId) {
        // fromCallable defers the store update until subscription. The Boolean.TRUE returned by
        // markExpiredAutoDeletes gives the stream a non-null item to emit.
        Observable observable = Observable.fromCallable(() -> markExpiredAutoDeletes(this, mangaId));
        // requireNonNull throws a NullPointerException with the message "composer is null" if
        // there is no transformer. Supplying an error consumer, even a no-op one, keeps failures
        // away from RxJava's global error handler.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(result -> ignoreResult((Boolean) result), error -> ignoreError((Throwable) error));
    }

    // Orders chapters by their position in the manga.
    static int compareChapterOrder(MangaChapter chapter, MangaChapter chapter2) {
        // The subtraction is negative when the first chapter comes earlier. For example, orders 3
        // and 5 give -2, so the chapter with order 3 sorts first.
        return chapter.getOrder() - chapter2.getOrder();
    }

    /**
     * Each static helper takes the manager explicitly only for its context, and returns TRUE once
     * its intent has been sent.
     */
    static Boolean pauseManga(DownloadManager manager, int mangaId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_PAUSE_MANGA");
        intent.putExtra("manga_id", mangaId);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean resumeManga(DownloadManager manager, int mangaId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME_MANGA");
        intent.putExtra("manga_id", mangaId);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean retryManga(DownloadManager manager, ArrayList chapterIds, int mangaId) {
        // A null or empty list returns FALSE without starting the service. deleteMangas and
        // deleteChapters follow the same rule.
        if (chapterIds == null || chapterIds.size() == 0) {
            return Boolean.FALSE;
        }
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_MANGA");
        intent.putExtra("manga_id", mangaId);
        intent.putIntegerArrayListExtra("chapter_ids", chapterIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean deleteManga(DownloadManager manager, int mangaId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_MANGA");
        // The single id is wrapped in a list so that deleting one manga uses the same action and
        // "manga_ids" extra as deleteMangas.
        ArrayList<Integer> mangaIds = new ArrayList<>();
        mangaIds.add(mangaId);
        intent.putIntegerArrayListExtra("manga_ids", mangaIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean deleteMangas(DownloadManager manager, List mangaIds) {
        if (mangaIds == null || mangaIds.size() == 0) {
            return Boolean.FALSE;
        }
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_MANGA");
        intent.putIntegerArrayListExtra("manga_ids", (ArrayList) mangaIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean forceDownloadChapter(DownloadManager manager, int chapterId, int mangaId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_DOWNLOAD_CHAPTER");
        ArrayList<Integer> chapterIds = new ArrayList<>();
        chapterIds.add(chapterId);
        intent.putExtra("manga_id", mangaId);
        intent.putIntegerArrayListExtra("chapter_ids", chapterIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean retryChapter(DownloadManager manager, int chapterId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        // Unlike forceDownloadChapter, this sends no manga_id extra, only the one-element chapter
        // list.
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_CHAPTER");
        ArrayList<Integer> chapterIds = new ArrayList<>();
        chapterIds.add(chapterId);
        intent.putIntegerArrayListExtra("chapter_ids", chapterIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean forceQueueChapter(DownloadManager manager, int chapterId, int mangaId) {
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_QUEUEING_CHAPTER");
        ArrayList<Integer> chapterIds = new ArrayList<>();
        chapterIds.add(chapterId);
        intent.putExtra("manga_id", mangaId);
        intent.putIntegerArrayListExtra("chapter_ids", chapterIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean deleteChapters(DownloadManager manager, List chapterIds, int mangaId) {
        if (chapterIds == null || chapterIds.size() == 0) {
            return Boolean.FALSE;
        }
        Intent intent = new Intent(manager.context, BackgroundService.class);
        intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_CHAPTER");
        intent.putExtra("manga_id", mangaId);
        intent.putIntegerArrayListExtra("chapter_ids", (ArrayList) chapterIds);
        ContextCompat.startForegroundService(manager.context, intent);
        return Boolean.TRUE;
    }

    static Boolean markExpiredAutoDeletes(DownloadManager manager, int mangaId) {
        // This returns TRUE rather than nothing so it can serve as the Callable that
        // refreshChapters wraps.
        manager.downloadController.markExpiredAutoDeletes(mangaId);
        return Boolean.TRUE;
    }

    static void ignoreError(Throwable e) {}

    static void ignoreResult(Boolean result) {}
}
