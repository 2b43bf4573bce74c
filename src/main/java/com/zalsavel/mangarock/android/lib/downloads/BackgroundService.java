/*
 * Android started service that turns download intents into single DownloadHandler steps run on the
 * handler's scheduler. onCreate injects dependencies and starts the shared handler for this
 * service. onStartCommand reads the action and extras; below SDK 26, scheduling actions also flag
 * pending work and start a single SchedulerThread. The thread and onStartCommand share
 * hasPendingWork and schedulerThread under the service's monitor. The thread loops until a pass
 * finds no newly flagged work, then clears itself and stops the service unless isBusy reports
 * running work. Actions in neither list end the start with stopSelf(startId).
 */
package com.zalsavel.mangarock.android.lib.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.ControllerRegistry;
import zalsavel.RecordMarkerD;
import zalsavel.DownloadDao;
import zalsavel.DownloadNotifier;
import zalsavel.DownloadListFunction;
import zalsavel.MangaDownloadFunction;
import zalsavel.ServiceListResultCallable;
import java.util.concurrent.Callable;
import zalsavel.Logger;
import zalsavel.ServiceFacade;

/**
 * A background service to schedule pending downloads when there is pending work.
 */
public class BackgroundService extends Service {
    private static final Logger LOG = Logger.createLogger()
            .tag("Downloader-BackgroundService")
            .reset();

    /**
     * The injected fields are filled by appInjector.inject(this) in onCreate and are null until
     * then.
     */
    @Inject
    public AppRepositoryManager mRepositoryManager;

    @Inject
    public RecordMarkerD mDownloadConfig;

    @Inject
    public DownloadNotifier mNotifier;

    @Inject
    public ControllerRegistry mControllerManager;

    @Inject
    public ServiceFacade mCacheManager;

    /**
     * Shared handler set in onCreate. Every dispatched step uses its scheduler, and the branches
     * also use its repository and logger.
     */
    DownloadHandler downloadHandler;
    DownloadDao cacheDelegate;

    /**
     * Action of the latest start request. It holds an empty string when the intent is null, so
     * every action comparison fails and the start is stopped.
     */
    private String currentAction = null;

    /**
     * isBusy reads these three flags under the service lock. downloadRunning is written through
     * setDownloadRunning.
     */
    boolean scheduleRunning = false;
    boolean downloadRunning = false;
    boolean resumeRunning = false;

    /**
     * Set by onStartCommand and cleared by each scheduler pass, always while holding the service's
     * monitor.
     */
    private boolean hasPendingWork;
    /**
     * The single running scheduler thread, or null when none runs. The thread sets it back to null
     * as it exits.
     */
    private SchedulerThread schedulerThread;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: any bind attempt throws instead of returning a binder.
        throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.warn("Service onCreate");
        // Fields are injected before the handler is started with this service.
        AppComponentHolder2.instance.appInjector.inject(this);
        cacheDelegate = ServiceFacade.getDownloadCache();
        downloadHandler = DownloadHandler.getInstance();
        downloadHandler.startForService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        currentAction = intent != null ? intent.getAction() : "";
        LOG.warn("Service onStartCommand: action = %s, startId = %d", currentAction, startId);

        // Stays true only when the action matches neither the scheduling nor the download list.
        boolean stopService = true;
        // Scheduling is skipped entirely from SDK 26 (no background scheduler thread). RESUME
        // appears in both lists, so it flags scheduler work and also runs the download branch.
        boolean schedule = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O &&
                ("com.zalsavel.mangarock.android.lib.downloads.ACTION_SCHEDULE_TASK".equals(currentAction) ||
                        "com.zalsavel.mangarock.android.lib.downloads.ACTION_RUN_SCHEDULED_TASKS".equals(currentAction) ||
                        "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME".equals(currentAction));

        if (schedule) {
            stopService = false;
            // This lock is shared with the thread's exit check. If the thread has just found no
            // work and nulled schedulerThread, this block sees null and starts a fresh thread, so
            // a flag set now is never lost.
            synchronized (this) {
                hasPendingWork = true;
                if (schedulerThread == null) {
                    schedulerThread = new SchedulerThread();
                    schedulerThread.start();
                }
            }
        }

        if ("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_NEW_TASKS".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME_MANGA".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_PAUSE_MANGA".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_MANGA".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_MANGA".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_CONNECTION_CHANGED".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_CHAPTER".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_CHAPTER".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_QUEUEING_CHAPTER".equals(currentAction) ||
                "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_DOWNLOAD_CHAPTER".equals(currentAction)) {
            // Missing extras fall back to defaults: ids 0, auto_download false, start_download
            // true, and null lists.
            int sourceId = intent != null ? intent.getIntExtra("source_id", 0) : 0;
            int mangaId = intent != null ? intent.getIntExtra("manga_id", 0) : 0;
            boolean doNewFetch = intent != null && intent.getBooleanExtra("auto_download", false);
            boolean shouldEnqueue = intent != null && intent.getBooleanExtra("start_download", true);
            ArrayList<Integer> mangaIdList = intent != null ? intent.getIntegerArrayListExtra("manga_ids") : null;
            ArrayList<Integer> chapterIds = intent != null ? intent.getIntegerArrayListExtra("chapter_ids") : null;
            ArrayList<String> chapterNames = intent != null ? intent.getStringArrayListExtra("chapter_names") : null;
            LOG.warn("Start download action with startId %d", startId);
            // NEW_TASKS and RESUME share this path. With positive manga and source ids plus a
            // chapter list, that manga is loaded and mapped into new tasks; otherwise all
            // downloads are resumed.
            // Each action runs one DownloadHandler step on the handler's scheduler; the service
            // and startId go to the step, so finishing this start is left to it. Results and
            // errors are discarded.
            DownloadHandler handler = downloadHandler;
            if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_NEW_TASKS")
                    || currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME")) {
                Observable<?> result;
                // Example: manga 12, source 3 and chapters [5, 6] load manga 12 and map it into
                // tasks. A present but empty chapter list still takes this path, while a zero id
                // or a missing list resumes everything.
                if (mangaId > 0 && sourceId > 0 && chapterIds != null) {
                    result = handler.mMangaRepository.getMangaById(mangaId)
                            .map(new MangaDownloadFunction(handler, sourceId, this, startId, shouldEnqueue,
                                    mangaId, chapterIds, chapterNames, doNewFetch))
                            .flatMap(new DownloadListFunction(handler, shouldEnqueue))
                            .subscribeOn(handler.scheduler);
                } else {
                    result = Observable.fromCallable(() -> DownloadHandler.enqueueInBackground(handler, this, startId))
                            .subscribeOn(handler.scheduler);
                }
                // Only errors go to discardEvent(Throwable); each emitted value is dropped by the
                // empty lambda.
                result.subscribe(v -> {}, BackgroundService::discardEvent);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME_MANGA")) {
                // A missing manga_id reaches the step as 0.
                Observable.fromCallable(() -> DownloadHandler.resumeManga(handler, mangaId, this, startId))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardToken, BackgroundService::discardToken);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_PAUSE_MANGA")) {
                // The pause step takes a list, so the single manga id is wrapped as a
                // one-element list.
                List<Integer> pausedIds = Collections.singletonList(mangaId);
                Observable.fromCallable(() -> DownloadHandler.pauseMangas(handler, this, startId, pausedIds))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardValue, BackgroundService::discardValue);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_MANGA")) {
                // The whole chapter list is passed on, including null when the extra is absent.
                Observable.fromCallable(() -> DownloadHandler.redownloadChapters(handler, this, startId, mangaId, chapterIds))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardFlag, BackgroundService::discardFlag);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_MANGA")) {
                // Deletes by the manga_ids list, not by the single manga_id. The cast lets
                // fromCallable accept the callable as Callable<Boolean>.
                Observable.fromCallable((Callable<Boolean>) new ServiceListResultCallable(handler, this, startId, mangaIdList))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardOutcome, BackgroundService::discardOutcome);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_CONNECTION_CHANGED")) {
                handler.logger.log("DownloadHandler - notifyConnectionChanged");
                // Re-initializes and dispatches the handler's queue after a connectivity change.
                Observable.fromCallable(() -> DownloadHandler.initializeAndDispatch(handler))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardStatus, BackgroundService::discardStatus);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RETRY_CHAPTER")
                    && chapterIds != null && chapterIds.size() != 0) {
                // Only the first id is used: [7, 9] retries chapter 7 alone.
                int i = chapterIds.get(0);
                Observable.fromCallable(() -> DownloadHandler.redownloadChapter(handler, this, startId, i))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardMarker, BackgroundService::discardMarker);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_DELETE_CHAPTER")
                    && chapterIds != null && chapterIds.size() != 0) {
                Observable.fromCallable(() -> DownloadHandler.deleteChapters(handler, this, startId, chapterIds, mangaId))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardSignal, BackgroundService::discardSignal);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_QUEUEING_CHAPTER")
                    && chapterIds != null && chapterIds.size() != 0) {
                int chapterId = chapterIds.get(0);
                Observable.fromCallable(() -> DownloadHandler.prioritizeChapter(handler, this, startId, mangaId, chapterId))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardAck, BackgroundService::discardAck);
            } else if (currentAction.equals("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_FORCE_DOWNLOAD_CHAPTER")
                    && chapterIds != null && chapterIds.size() != 0) {
                int chapterId = chapterIds.get(0);
                Observable.fromCallable(() -> DownloadHandler.resumeChapter(handler, this, startId, chapterId, mangaId))
                        .subscribeOn(handler.scheduler)
                        .subscribe(BackgroundService::discardResult, BackgroundService::discardResult);
            }

            // Reached for every action in the download list, whether or not a branch dispatched a
            // step.
            stopService = false;
            // From SDK 26 startForeground is called on every such action. If the notifier already shows its
            // notification, foreground state is dropped at once and that notification is removed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForeground(9999, mNotifier.buildNotification());
                if (mNotifier.isShowing()) {
                    stopForeground(true);
                }
            }
        }

        if (stopService) {
            LOG.warn("Nothing to do, stop service %d", startId);
            // stopSelf(startId) stops the service only if startId is the most recent start; a
            // newer pending start keeps it running.
            stopSelf(startId);
        }

        // The default return value decides how the system restarts the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LOG.warn("Service onDestroy()");
        super.onDestroy();
    }

    /**
     * Uses the same monitor as the hasPendingWork block, so the thread's exit check sees a
     * consistent view.
     */
    final synchronized boolean isBusy() {
        return this.downloadRunning || this.scheduleRunning || this.resumeRunning;
    }

    final synchronized void setDownloadRunning(boolean state) {
        downloadRunning = state;
    }

    final class SchedulerThread extends Thread {
        SchedulerThread() {
            super("Scheduler Service");
        }

        @Override
        public final void run() {
            // Background priority keeps this loop from competing with foreground threads.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // A new scheduler run begins by clearing downloadRunning, so isBusy then reflects only
            // the schedule and resume flags.
            setDownloadRunning(false);

            // Keeps looping while new work was flagged since the previous pass
            while (true) {
                LOG.warn("Keep BackgroundThread running!!!");

                synchronized (BackgroundService.this) {
                    // Guards the single-thread rule: a thread that is no longer the registered one
                    // fails rather than running alongside it.
                    if (schedulerThread != this) {
                        throw new IllegalStateException("multiple BackgroundThread in BackgroundService");
                    } else if (!hasPendingWork) {
                        schedulerThread = null;
                        if (!BackgroundService.this.isBusy()) {
                            // Unlike stopSelf(startId), this stops the service regardless of later
                            // start ids.
                            BackgroundService.this.stopSelf();
                        }

                        return;
                    }

                    // Clearing the flag means another pass runs only if onStartCommand sets it
                    // again before the next check.
                    hasPendingWork = false;
                }
            }
        }

    }

    /**
     * Each discard name has a Throwable and a Boolean overload. A method reference picks the
     * overload matching the subscriber slot it fills, so both results and errors land in empty
     * bodies.
     */
    public static void discardEvent(Throwable throwable) {

    }

    public static void discardEvent(Boolean aBoolean) {

    }

    /**
     * Pair used by the RESUME_MANGA step.
     */
    public static void discardToken(Throwable throwable) {

    }

    public static void discardToken(Boolean aBoolean) {

    }

    /**
     * Pair used by the PAUSE_MANGA step.
     */
    public static void discardValue(Throwable throwable) {

    }

    public static void discardValue(Boolean aBoolean) {

    }

    /**
     * Pair used by the RETRY_MANGA step.
     */
    public static void discardFlag(Throwable throwable) {

    }

    public static void discardFlag(Boolean aBoolean) {

    }

    /**
     * Pair used by the DELETE_MANGA step.
     */
    public static void discardOutcome(Throwable throwable) {

    }

    public static void discardOutcome(Boolean aBoolean) {

    }

    /**
     * Pair used by the connection-changed step.
     */
    public static void discardStatus(Throwable throwable) {

    }

    public static void discardStatus(Boolean aBoolean) {

    }

    /**
     * Pair used by the RETRY_CHAPTER step.
     */
    public static void discardMarker(Throwable throwable) {

    }

    public static void discardMarker(Boolean aBoolean) {

    }

    /**
     * Pair used by the DELETE_CHAPTER step.
     */
    public static void discardSignal(Throwable throwable) {

    }

    public static void discardSignal(Boolean aBoolean) {

    }

    /**
     * Pair used by the FORCE_QUEUEING_CHAPTER step.
     */
    public static void discardAck(Throwable throwable) {

    }

    public static void discardAck(Boolean aBoolean) {

    }

    /**
     * Pair used by the FORCE_DOWNLOAD_CHAPTER step.
     */
    public static void discardResult(Throwable throwable) {

    }

    public static void discardResult(Boolean aBoolean) {

    }
}
