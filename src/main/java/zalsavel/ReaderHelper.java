/*
 * Opens the manga reader. openReader ignores calls while a static flag is cleared, loads the
 * manga, and resolves chapter and start page in a deferred callable; the path runs loadViewerData,
 * ReaderChapterMapper, ViewerParamsCallable and buildViewerParams, and ReaderOpenConsumer or
 * ReaderErrorConsumer receives the result. On success it shows a restricted-content dialog for
 * blacklisted manga or starts ViewerActivity. The restricted branch, the catch block and both
 * result callbacks post resetRunnable after 1000 ms on the shared Handler. A counter in prefs
 * decides whether the viewer is started for a result so that a rate-app prompt can follow.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;
import java.util.List;

public final class ReaderHelper {
    /**
     * Monitor for the double-checked creation in getInstance; because instance is volatile, other
     * threads see a fully built helper.
     */
    private static final Object lock = new Object();
    static final Logger log = Logger.createLogger().tag("READHELPER").reset();
    /**
     * new Handler() binds to the looper of the thread that first loads this class; resetRunnable
     * is posted on it.
     */
    static final Handler handler = new Handler();
    private static volatile ReaderHelper instance;
    /**
     * Starts true; openReader clears it and only resetPopup sets it back, so calls made in between
     * do nothing.
     */
    private static volatile boolean popupReady = true;
    static final Runnable resetRunnable = DelegatingRunnable.INSTANCE;
    /**
     * These repositories are read from the injector when the helper is constructed, so the app
     * component must exist before the first getInstance call.
     */
    MangaDatabase mangaRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    RecentMangaStore recentMangaRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository;
    ChapterRepository chapterRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository;
    RecordMarkerK remoteConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK();
    PreferenceFlagsApi settings = AppComponentHolder.instance.appInjector.getAppRepositoryManager().appConfigRepository;
    CursorQueryApi readerSettings = AppComponentHolder.instance.appInjector.getAppRepositoryManager().downloadRepository;
    MangaSourceStore sourceRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
    ConfigMarker prefs = AppComponentHolder.instance.appInjector.getConfigMarker();

    public static ReaderHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReaderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Runs inside ViewerParamsCallable and blocks the calling thread on loadChapters and
     * loadViewerFlag.
     */
    static MangaDownloadTask buildViewerParams(ReaderHelper helper, int mangaId, int chapterId, int requestedPage, String chapterOid, Manga manga) {
        RecentManga recentManga = helper.recentMangaRepository.getRecent(mangaId);
        // A negative chapterId means no chapter was chosen. The resolver tries a non-empty
        // chapterOid first, then this manga's recent chapter, then the first loaded chapter; an id
        // of 0 is kept as it is.
        if (chapterId < 0) {
            if (chapterOid != null && !"".equals(chapterOid)) {
                chapterId = helper.chapterRepository.findChapterId(mangaId, chapterOid);
            } else if (recentManga != null && recentManga.getMangaId() == mangaId) {
                chapterId = recentManga.getChapId();
            } else {
                // A null or empty list throws IllegalStateException, which travels through
                // fromCallable to onViewerDataFailed.
                List<MangaChapter> list = (List) helper.chapterRepository.loadChapters(mangaId, true).blockingFirst();
                if (list == null || list.size() == 0) {
                    throw new IllegalStateException("No chapter found");
                }
                chapterId = list.get(0).getId();
            }
        }
        // A page of 0 or less resumes the recent page only when the recent entry matches both this
        // manga and the resolved chapter. Example: with a recent entry of chapter 9 at page 12, a
        // request for page 0 of chapter 9 gives 12, chapter 10 gives 0, and a request for page 4
        // gives 4.
        int page = requestedPage <= 0
                ? recentManga != null && recentManga.getMangaId() == mangaId && recentManga.getChapId() == chapterId ? recentManga.getCurrentPage() : 0
                : requestedPage;
        // Unboxing needs loadViewerFlag to emit a non-null Boolean.
        boolean booleanValue = (Boolean) helper.settings.loadViewerFlag().blockingFirst();
        MangaSource source = helper.sourceRepository.getSource(manga.getSource().getId());
        // The sixth argument is true for every manga direction except 1.
        return new MangaDownloadTask(manga.getOid(), chapterId, manga, source, page, manga.getDirection() != 1, booleanValue);
    }

    /**
     * Reads server-app-config before anything else; an exception from it or from building the
     * chain schedules the reset and is rethrown unchecked to the caller.
     */
    public void openReader(Context context, int mangaId, String mangaOid, int chapterId, String chapterOid, int page, String sourceName, boolean reload, int pendingPage, String analyticsKey) {
        if (popupReady) {
            popupReady = false;
            try {
                ProfileSettings profileSettings = (ProfileSettings) this.remoteConfig.getObject("server-app-config", ProfileSettings.class);
                // Opening is blocked only when both the workspace restrict mode and the config's
                // viewer restriction are on; in that case only the reset is scheduled and an error
                // is logged with no throwable.
                if (Workspace.getInstance().isRestrictMode() && profileSettings.restrictions.viewerRestrictMode.enable) {
                    handler.postDelayed(resetRunnable, 1000L);
                    log.error(null, "Show popup for no read manga function");
                } else {
                    Observable observable;
                    // For a BaseActivity the chain is also bound to that activity's lifecycle
                    // through RxLifecycle, so it ends with the activity.
                    if (context instanceof BaseActivity) {
                        Observable<MangaDownloadTask> viewerData = loadViewerData(mangaId, mangaOid, chapterId, chapterOid, page);
                        Observable scheduled = viewerData.compose(RxTransformers.getComputationTransformer());
                        observable = scheduled.compose(RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()));
                    } else {
                        Observable<MangaDownloadTask> viewerData = loadViewerData(mangaId, mangaOid, chapterId, chapterOid, page);
                        observable = viewerData.compose(RxTransformers.getComputationTransformer());
                    }
                    // The Disposable is not kept, and the consumer receives chapterId and
                    // chapterOid as passed in, not the resolved values.
                    observable.subscribe(new ReaderOpenConsumer(this, context, chapterId, chapterOid, sourceName, reload, pendingPage, analyticsKey), ReaderErrorConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            } catch (Exception e) {
                // Clears the guard later even when setup fails, then rethrows without wrapping.
                handler.postDelayed(resetRunnable, 1000L);
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * A mangaId of 0 or less is replaced by the id parsed from mangaOid. A flatMap with unlimited
     * concurrency and the default buffer size acts like plain flatMap(mapper).
     */
    private Observable<MangaDownloadTask> loadViewerData(int mangaId, String mangaOid, int chapterId, String chapterOid, int page) {
        if (mangaId <= 0) {
            mangaId = MangaIdParser.extractMangaId(mangaOid).intValue();
        }
        return this.mangaRepository.getMangaById(mangaId).flatMap(new ReaderChapterMapper(this, mangaId, chapterId, page, chapterOid), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    static void onViewerDataLoaded(ReaderHelper helper, Context context, int chapterId, String chapterOid, String sourceName, boolean reload, int pendingPage, String analyticsKey, MangaDownloadTask task) {
        // Posted before branching so the guard is cleared on both the dialog path and the viewer
        // path.
        handler.postDelayed(resetRunnable, 1000L);
        // Blacklisted manga get a non-cancelable warning dialog instead of the viewer; the OK
        // button has no listener and only closes it.
        if (BlacklistUtils.isBlacklistedWhenEnabled(task.manga)) {
            Manga manga = task.manga;
            // server-black-list-config is read on each call, and the field access assumes the
            // config object is present.
            ContentWarning contentWarning = ((CategoryConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class)).contentWarning;
            View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_adult_warning, null);
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
            builder.setTitle(builder.getContext().getText(R.string.restricted_content_title));
            builder.setCancelable(false);
            builder.setView(view);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
            view.findViewById(R.id.adult_warning).setOnClickListener(ContentWarningClickListener.INSTANCE);
            // The action button is added only when the config allows it and the oid is non-empty.
            // The oid is the manga's own oid for source 71, otherwise its MRS
            // series oid.
            if (contentWarning.enable) {
                String oid;
                if (manga.getSource().getId() == 71) {
                    oid = manga.getOid();
                } else {
                    oid = manga.getMrsSeriesOid();
                }
                if (oid != null && !"".equals(oid)) {
                    // The action listener gets the chapter id and oid from the original request,
                    // which may be -1 or null.
                    MangaLinkClickListener actionListener = new MangaLinkClickListener(context, manga, oid, chapterId, chapterOid);
                    builder.setNegativeButton(builder.getContext().getText(R.string.restricted_content_action), actionListener);
                }
            }
            builder.show();
        } else {
            // The intent carries the task together with the source name, reload flag, pending page
            // and analytics key.
            Intent intent = ViewerActivity.createIntent(context, task, sourceName, reload, pendingPage, analyticsKey);
            if (context instanceof BaseActivity) {
                // The prompt is considered only for BaseActivity contexts, since only they are
                // cast to call startActivityWithCallback.
                PromptConfig promptConfig = ((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class)).feedbackPrompt;
                int openCount = helper.prefs.getInt("viewer-num-open-pref");
                // The counter is raised and the result tracked only while it is at most
                // viewerOpensBeforePrompt. Example: with max 3, counts 0 to 3 pass and are stored as 1 to 4;
                // after that the viewer starts plainly.
                if (!task.isCompleted && promptConfig != null && Boolean.TRUE.equals(promptConfig.enable) && openCount <= promptConfig.viewerOpensBeforePrompt) {
                    // Completed tasks and disabled or missing prompt configs skip the counter;
                    // onViewerActivityResult reads the stored value back when the viewer returns.
                    openCount++;
                    helper.prefs.putInt("viewer-num-open-pref", openCount);
                    ((BaseActivity) context).startActivityWithCallback(intent, 6574, new ViewerActivityResultListener(helper, promptConfig, context));
                } else {
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Handles errors from the whole chain, including IllegalStateException from buildViewerParams;
     * it only schedules the reset and logs.
     */
    static void onViewerDataFailed(Throwable e) {
        handler.postDelayed(resetRunnable, 1000L);
        log.error(e, "Could not prepare data for reader");
    }

    /**
     * Defers buildViewerParams until flatMap subscribes to the returned source, so an exception
     * from it arrives as onError.
     */
    static ObservableSource createViewerParamsSource(ReaderHelper helper, int mangaId, int chapterId, int page, String chapterOid, Manga manga) {
        return Observable.fromCallable(new ViewerParamsCallable(helper, mangaId, chapterId, page, chapterOid, manga));
    }

    /**
     * 6574 must match the request code passed to startForResult. The prompt appears only when the
     * stored count equals viewerOpensBeforePrompt. The method returns true for any request.
     */
    static boolean onViewerActivityResult(ReaderHelper helper, PromptConfig promptConfig, Context context, int requestCode, int resultCode, Intent intent) {
        // Example: with viewerOpensBeforePrompt 3, an open that reads 2 stores 3, so the dialog
        // shows when that viewer returns; the next open stores 4, so its return shows nothing.
        if (requestCode == 6574) {
            int openCount = helper.prefs.getInt("viewer-num-open-pref");
            if (Boolean.TRUE.equals(promptConfig.enable) && openCount == promptConfig.viewerOpensBeforePrompt) {
                DialogHelper.showRateAppDialog(context, promptConfig.actionWhenUserPressNo);
            }
        }
        return true;
    }

    static void resetPopup() {
        // popupReady is volatile, so the value written here is visible to the thread that calls
        // openReader.
        popupReady = true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass the
        // compiler; the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
