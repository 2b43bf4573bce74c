/*
 * Coordinates chapter downloads through a single background looper thread, which owns three kinds
 * of state. There is an in-memory per-manga queue of pending tasks, mirrored in a persistent
 * store. There is a pool of running chapter runners keyed by task id, and a map of chapter-bound
 * tasks with level above 1. start() or startForService() must run first, because they create the
 * scheduler and the queue; the entry points then wrap their work in Observable.fromCallable on
 * that scheduler. dispatchTasks moves queued tasks into the pool while the network-based limits
 * allow, and onTaskCompleted requeues, marks chapters done and dispatches again. When nothing is
 * queued or running, the background service is stopped. Per-task progress reaches observers
 * through the shared static eventSubject.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import android.app.Service;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Process;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.ChapterInfo;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.Broadcaster;
import zalsavel.DownloadItemFilter;
import io.reactivex.functions.Predicate;
import zalsavel.DownloadResultIgnoringConsumer;
import zalsavel.TaskItemFilter;
import zalsavel.ChapterRepository;
import zalsavel.MutableIntHolder;
import zalsavel.DownloadDao;
import zalsavel.DownloadEvent;
import zalsavel.DownloadFlags;
import zalsavel.DownloadListCallable;
import zalsavel.DownloadNotifier;
import zalsavel.DownloadQueueManager;
import zalsavel.DownloadStage;
import zalsavel.DownloadStatus;
import zalsavel.DownloadTaskList;
import zalsavel.DownloadUpdate;
import zalsavel.FileUtils;
import io.reactivex.internal.functions.Functions;
import zalsavel.IndexHolder;
import zalsavel.DownloadPriority;
import zalsavel.MangaDatabase;
import zalsavel.MangaSourceStore;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.PageFetcherFactory;
import zalsavel.RequestProgressEvent;
import zalsavel.Placeholder;
import zalsavel.PriorityComparator;
import zalsavel.RecordMarkerD;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.ServiceFacade;
import zalsavel.TaskComparator;
import zalsavel.TaskIdExtractor;
import zalsavel.Logger2;

public class DownloadHandler {
   /**
    * Hot subject shared by every task. buildTaskObservable filters it per task, and a subscriber
    * sees only events published after it subscribes, which is why a snapshot is prepended for
    * tasks already under way.
    */
   public static PublishSubject<DownloadEvent> eventSubject = PublishSubject.create();
   private static DownloadHandler instance = null;
   private static final int processorCount = Runtime.getRuntime().availableProcessors();
   @Inject
   public ServiceFacade mCacheManager;
   @Inject
   public DownloadNotifier mDownloadNotifier;
   @Inject
   public MangaSourceStore mSourceRepository;
   @Inject
   public MangaDatabase mMangaRepository;
   @Inject
   public ChapterRepository mChapterRepository;
   @Inject
   public RecordMarkerD mDownloadConfig;
   Logger2 logger = Logger2.getLogger("Downloader");
   /**
    * Stays null until initialize or initializeAndDispatch runs on the dispatcher thread, so
    * anything touching the queue requires start() or startForService() first.
    */
   private DownloadQueueManager downloadQueue;
   /**
    * Persistent side of the queue. Tasks, requests and per-manga MangaDownloadInfo are saved here
    * and reloaded by loadActiveMangas and enqueuePersistedTasks.
    */
   DownloadDao downloadStore;
   /**
    * Chapter id to task for tasks bound to a reader (level above 1). It decides in onTaskCompleted
    * whether a finished task is dispatched again or dropped back to level 1.
    */
   private ForegroundTaskMap foregroundTasks;
   private RunnerPool runnerPool;
   Broadcaster broadcaster;
   public PageFetcherFactory pageFetcherFactory;
   private Placeholder dispatchPolicy;
   private WeakReference<Service> serviceRef = null;
   /**
    * Passed to stopSelfResult, which only stops the service when this matches the most recent
    * start request. Every service-facing entry point overwrites it.
    */
   private int startId;
   /**
    * Checked and set inside synchronized methods, so the HandlerThread is started at most once; a
    * second Thread.start would throw.
    */
   private AtomicBoolean started = new AtomicBoolean(false);
   /**
    * Makes the stale-task cleanup in preemptForeground run at most once per handler instance.
    */
   private boolean staleCleanupDone;
   /**
    * Cap on the sum of worker counts over all runners, as computed by countWorkers. It is separate
    * from maxPoolSize, which caps the number of runners.
    */
   private volatile int maxConcurrentTasks = 20;
   /**
    * Cap on the number of runners in the pool: 1, 2 or 4, recomputed from the active network by
    * updateConcurrencyLimit.
    */
   private volatile int maxPoolSize;

   /**
    * Built from the dispatcher thread's Looper in start methods. It is null before that, and
    * persistTasksAsync then fails its requireNonNull check.
    */
   public Scheduler scheduler;
   private DispatcherThread dispatcherThread;

   /**
    * Background-priority looper thread. All scheduled handler work runs on it, so queue, pool and
    * map mutations are serialized there.
    */
   static final class DispatcherThread extends HandlerThread {
      DispatcherThread() {
         super("DownloadHandler_DispatcherThread", Process.THREAD_PRIORITY_BACKGROUND);
      }
   }

   private DownloadHandler() {
      // Injection has to come first: getNetworkConcurrency at the end of the constructor reads
      // mDownloadConfig, which is only set by this call.
      AppComponentHolder2.instance.appInjector.inject(this);
      downloadStore = ServiceFacade.getDownloadCache();
      dispatchPolicy = new Placeholder();
      dispatcherThread = new DispatcherThread();
      foregroundTasks = new ForegroundTaskMap();
      runnerPool = new RunnerPool();
      broadcaster = new EventBusBroadcaster();
      pageFetcherFactory = new PageFetcherFactory();
      maxPoolSize = getNetworkConcurrency();
   }

   /**
    * Lazy singleton. Synchronization keeps two first callers from building two handlers, each with
    * its own dispatcher thread.
    */
   public static synchronized DownloadHandler getInstance() {
      if (instance == null) {
         instance = new DownloadHandler();
      }
      return instance;
   }

   public final synchronized void start() {
      // Only the first call starts the thread and loads the queue; later calls do nothing. Results
      // and errors go to empty handlers, so an initialization failure is silent.
      if (!started.get()) {
         started.set(true);
         dispatcherThread.start();
         scheduler = AndroidSchedulers.from(dispatcherThread.getLooper());
         Observable.fromCallable(() -> initialize(this)).subscribeOn(scheduler)
                 .subscribe(DownloadHandler::onInitResult, DownloadHandler::onInitError);
      }
   }

   final synchronized void startForService(Service service) {
      // Unlike start(), this always schedules work. When the thread is already running, it still
      // records the service and runs initializeAndDispatch, which dispatches even if the queue
      // already exists.
      if (!started.get()) {
         started.set(true);
         dispatcherThread.start();
         scheduler = AndroidSchedulers.from(dispatcherThread.getLooper());
      }
      serviceRef = new WeakReference<>(service);
      // Start id 0 is what stopBackgroundService later hands to stopSelfResult for this service
      // start.
      startId = 0;
      Observable.fromCallable(() -> initializeAndDispatch(this)).subscribeOn(scheduler)
              .subscribe(DownloadHandler::onServiceStartResult, DownloadHandler::onServiceStartError);
   }

   private void stopBackgroundService() {
      // The service is held weakly, so a service the system has already destroyed is skipped
      // rather than kept alive.
      Service service = (serviceRef != null) ? serviceRef.get() : null;
      if (service != null) {

         logger.debug("DownloadHandler - Trying to stop download background service with startId " + startId);
         service.stopForeground(false);
         // stopSelfResult returns false when a newer start request has arrived. In that case the
         // service keeps running and the progress notification 9999 is left in place.
         if (service.stopSelfResult(startId)) {
            logger.debug("DownloadHandler - Download background service has been stopped");
            if (mDownloadNotifier.isEnabled()) {
               mDownloadNotifier.remove(9999);
            }
         }
      }
   }

   // Bound foreground tasks that have no runner are dispatched again.
   private void requeueForegroundTasks() {
      if (foregroundTasks != null) {
         ForegroundTaskMap taskMap = foregroundTasks;
         List<Integer> chapterIds = new ArrayList<>();
         // Chapter ids are collected into a list first, and the map is then read again per id.
         for (int i = 0; i < taskMap.tasksByChapter.size(); i++) {
            chapterIds.add(Integer.valueOf(taskMap.tasksByChapter.keyAt(i)));
         }
         for (Integer chapterIdValue : chapterIds) {
            int chapterId = chapterIdValue.intValue();
            ForegroundTaskMap.ForegroundTask fgTask = foregroundTasks.tasksByChapter.get(chapterId);
            if (fgTask != null && fgTask.bound) {
               ForegroundTaskMap.ForegroundTask boundTask = foregroundTasks.tasksByChapter.get(chapterId);
               DownloadTask task = boundTask != null ? boundTask.task : null;
               // Only tasks with no entry in the pool are dispatched. -1 as the start page is the
               // value used by every caller except bindForegroundTask.
               if (runnerPool.runners.get(task.getId()) == null) {
                  runnerPool.dispatch(task, -1);
               }
            }
         }
      }
   }

   /**
    * Picks the stream by task state. A finished task emits two fixed updates and completes: the
    * task, then 5 if the state is 11 or 6 otherwise. States 0, 7 and 3 get live events only. Any
    * other state first emits a PageRequests snapshot of the current page filenames and requests,
    * followed by live events, all passed through DownloadItemFilter.
    */
   private static Observable<DownloadUpdate> buildTaskObservable(DownloadTask task) {
      Observable<DownloadEvent> observable = eventSubject.filter(new TaskItemFilter(task));
      if (task.isFinished()) {
         return Observable.fromArray(new DownloadUpdate[]{new DownloadUpdate(1, task),
                 new DownloadUpdate(task.mState == 11 ? 5 : 6)});
      } else if (task.mState != 0 && task.mState != 7 && task.mState != 3) {
         PageRequests pageRequests = new PageRequests(1, task.getPageFilenames(), task.getRequests());
         return Observable.concat(Observable.just(pageRequests), observable)
                 .filter((Predicate<DownloadEvent>) DownloadItemFilter.INSTANCE).map(DownloadUpdate::new);
      } else {
         return observable.map(DownloadUpdate::new);
      }
   }

   private Boolean reloadAndDispatch() throws Exception {
      // Order matters: bound foreground tasks get pool slots first, the limit then reflects the
      // current network, and only then are queued tasks dispatched into what capacity remains.
      requeueForegroundTasks();
      updateConcurrencyLimit();
      dispatchTasks();
      return Boolean.TRUE;
   }

   /**
    * Failures are handed to StartFailureHandler with page.
    */
   public final void updateChapterPage(int chapterId, int page) {
      // startFromPage returns FALSE when the chapter has no foreground task, and
      // DownloadResultIgnoringConsumer discards that. Only a thrown error reaches the logging
      // handler.
      Observable.fromCallable(() -> startFromPage(this, chapterId, page)).subscribeOn(scheduler)
              .subscribe(DownloadResultIgnoringConsumer.INSTANCE, error -> logStartFromPageFailure(this, page, error));
   }

   public final Observable<DownloadUpdate> prepareChapterDownload(int level, int chapterId, ChapterInfo chapterInfo, int startPage) {
      // The returned observable is cold: nothing is bound until someone subscribes. Binding and
      // the flatMap to the task's update stream both run on the dispatcher thread, and flatMap
      // receives exactly one task.
      return Observable.fromCallable(() -> bindForegroundTask(this, level, chapterId, chapterInfo, startPage))
              .flatMap(task -> observeTask(this, task), false, Integer.MAX_VALUE, Observable.bufferSize())
              .subscribeOn(scheduler);
   }

   public final void deleteMangaDownloads(int mangaId) {
      // Runs preemptForeground with the given id on the dispatcher thread. Its Boolean result and
      // any error go to empty handlers.
      Observable.fromCallable(() -> runPreemptForeground(this, mangaId)).subscribeOn(scheduler)
              .subscribe(DownloadHandler::onDeleteResult, DownloadHandler::onDeleteError);
   }

   /**
    * Unbinds the chapter's foreground task so that requeue and onTaskCompleted no longer dispatch
    * it again, then pauses its runner. Returns true when a task was found and null otherwise. On
    * the first call only, it also removes stale unpersisted tasks that no foreground entry refers
    * to.
    */
   private Boolean preemptForeground(int chapterId) throws Exception {
      if (foregroundTasks != null) {
         ForegroundTaskMap.ForegroundTask fgTask = foregroundTasks.tasksByChapter.get(chapterId);
         if (fgTask != null && fgTask.task != null) {
            DownloadTask task = foregroundTasks.tasksByChapter.get(chapterId).task;
            ForegroundTaskMap taskMap = foregroundTasks;
            ForegroundTaskMap.ForegroundTask unbound = taskMap.tasksByChapter.get(chapterId);
            if (unbound != null) {
               unbound.bound = false;
            }
            // Puts the same ForegroundTask object back under its key, now with bound cleared.
            taskMap.tasksByChapter.put(chapterId, unbound);
            logger.warn("DownloadHandler - Preempting foreground task %d of chapter %d - %s", task.mId, chapterId, task.mChapterName);
            if (!staleCleanupDone) {
               staleCleanupDone = true;

               // Unpersisted ids still held by a foreground entry survive. The rest are marked
               // control 2, loaded and deleted. A failure is only logged, so the preemption still
               // completes.
               List<Long> pending = downloadStore.getUnpersistedTaskIds();
               List<Long> stale = new ArrayList<>();
               for (long taskId : pending) {
                  if (!foregroundTasks.containsTaskId(taskId)) {
                     stale.add(taskId);
                  }
               }
               try {
                  downloadStore.setControlByIds(2, stale.toArray(new Long[stale.size()]));
                  List<DownloadTask> deleteTasks = downloadStore.loadTasks(stale, true);
                  logger.warn("DownloadHandler - Cleaning-up stale foreground tasks: %s", deleteTasks);
                  downloadStore.deleteTasks(deleteTasks);
               } catch (Exception err) {
                  logger.warn("DownloadHandler - Failed to cleanup stale foreground tasks: " + err);
               }
            }
            runnerPool.pauseTask(task.getId());
            return true;
         }
         return null;
      }
      return null;
   }

   /**
    * Two paths. If a runner exists, it is cancelled, the old task is saved, and a fresh task with
    * the same chapter, manga, source, headers and order takes its place; that fresh task is
    * transient with n passed through when n > 1. Otherwise the same task is reset to status 190,
    * control 0 and the given state. Example: restartForegroundDownload with a live runner passes n
    * 3, so a transient replacement is created.
    */
   private DownloadTask restartTask(DownloadTask task, int downloadState, int n, List<Request> requests) throws Exception {
      // An empty request list counts as none, so the task keeps whatever requests it already had.
      boolean bl = requests == null || requests.size() == 0;
      if (runnerPool.cancelTask(task.getId())) {
         logger.warn("DownloadHandler - Stop task %d to start a new task", task.mId);
         downloadStore.saveTasks(Collections.singletonList(task));
         DownloadTask newTask;
         if (n > 1) {
            newTask = DownloadTask.createTransientWithRequestHeaders(n, null, task.mChapterName, task.mChapterId, task.mMangaId, task.mSourceId, null, task.getRequestHeaders(), task.chapterOrder);
         } else {
            newTask = DownloadTask.createWithRequestHeaders(null, task.mChapterName, task.mChapterId, task.mMangaId, task.mSourceId, null, task.getRequestHeaders(), task.chapterOrder);
         }
         // The replacement inherits only the persisted flag and the new state; progress fields
         // start fresh.
         newTask.mPersisted = task.mPersisted;
         newTask.setState(downloadState);
         task = newTask;
      } else {
         task.mStatus = 190;
         task.mControl = 0;
         task.mState = downloadState;
      }
      if (!bl) {
         task.setRequests(requests);
      }
      logger.info("DownloadHandler - Task %d is ready to start/restart", task.mId);
      downloadStore.saveTasks(Collections.singletonList(task));
      // Level above 1 goes straight to the pool under a new bound foreground entry and bypasses
      // the queue. Level 1 needs the manga's MangaDownloadInfo in the queue before the task is
      // added, then triggers a dispatch.
      if (task.getLevel() > 1) {
         foregroundTasks.tasksByChapter.put(task.mChapterId, foregroundTasks.new ForegroundTask(task));
         runnerPool.dispatch(task, -1);
      } else {
         if (downloadQueue.queue.getInfo(task.mMangaId) == null) {
            MangaDownloadInfo mangaDownloadInfo = downloadStore.getMangaDownloadInfo(task.mMangaId);
            DownloadQueueManager downloadQueueManager = downloadQueue;
            if (mangaDownloadInfo != null) {
               downloadQueueManager.queue.addInfo(mangaDownloadInfo);
            }
         }
         downloadQueue.addTask(task);
         dispatchTasks();
      }
      return task;
   }

   /**
    * The concurrency limit is refreshed first, so the following dispatch uses the current network.
    * With addToQueue false, or a null list, tasks are only saved or skipped, but a dispatch still
    * runs.
    */
   private Boolean persistTasks(List<DownloadTask> tasks, boolean addToQueue) throws Exception {
      updateConcurrencyLimit();
      if (tasks != null) {
         if (addToQueue) {
            for (DownloadTask task : tasks) {
               downloadQueue.tryAddTask(task);
            }
            downloadStore.saveTasks(tasks);
         } else {
            downloadStore.saveTasks(tasks);
         }
      }
      dispatchTasks();
      return Boolean.TRUE;
   }

   /**
    * Marks control 2 in the store for every id before touching runners. Ids with a live runner are
    * only cancelled; they are not deleted in this call. The others are loaded and deleted now.
    * Queued copies are flagged with control 2 and removed from the in-memory queue, and the
    * manga's notification is cancelled.
    */
   private void deleteTasks(int mangaId, Long... taskIds) throws Exception {
      downloadStore.setControlByIds(2, taskIds);
      List<Long> toBeDeleted = new ArrayList<>();
      for (long id : taskIds) {
         if (!runnerPool.cancelTask(id)) {
            toBeDeleted.add(id);
         }
      }

      for (long id : taskIds) {
         DownloadTask deleteTask = downloadQueue.getTask(mangaId, id);
         if (deleteTask != null) {
            deleteTask.mControl = 2;
            downloadQueue.removeTask(deleteTask);
         }
      }
      mDownloadNotifier.cancel(mangaId);
      List<DownloadTask> tasks = downloadStore.loadTasks(toBeDeleted, true);
      logger.warn("DownloadHandler - Deleting tasks %s", tasks);
      downloadStore.deleteTasks(tasks);
   }

   /**
    * Returns the runnable task ids found before resuming and sets their store control to 0, the
    * value restartTask also gives a task reset to run. Throws IllegalStateException when neither
    * the queue nor the store has info for the manga. The manga's priority becomes one above that
    * of the first info in the queue's list, for example 5 becomes 6, or 1 when the list is empty.
    */
   private List<Long> resumeDownload(int mangaId, List<Long> enqueueTaskIds) throws Exception {
      List<Long> activeTaskIds = this.downloadStore.getRunnableTaskIds(mangaId);
      this.downloadStore.setControlByIds(0, activeTaskIds.toArray(new Long[activeTaskIds.size()]));
      MangaDownloadInfo downloadInfo = this.downloadQueue.queue.getInfo(mangaId);
      if (downloadInfo == null) {
         downloadInfo = this.downloadStore.getMangaDownloadInfo(mangaId);
      }
      if (downloadInfo != null) {
         // Control 10 is what dispatchTasks writes when one of the manga's tasks is dispatched,
         // and that value is kept. Anything else becomes 31.
         if (downloadInfo.control != 10) {
            downloadInfo.control = 31;
         }
         DownloadQueueManager.DownloadQueue queue = this.downloadQueue.queue;
         int highestManga = (queue.downloadInfos == null ||
                 queue.downloadInfos.size() == 0) ? 0 : queue.downloadInfos.get(0).getPriority();
         downloadInfo.priority = 1 + highestManga;
         DownloadQueueManager queueManager = downloadQueue;
         if (downloadInfo != null) {
            queueManager.queue.addInfo(downloadInfo);
         }

         downloadStore.saveMangaDownloadInfo(downloadInfo);
         // Loads the manga's persisted tasks into the queue before prioritizeTasks, so the ids
         // given in enqueueTaskIds are present to be moved. A null list is passed by resumeManga.
         enqueuePersistedTasks(downloadInfo.mangaId);

         downloadQueue.prioritizeTasks(mangaId, enqueueTaskIds);
         // Reserves as many slots as there are runnable tasks and pauses level-1 runners of mangas
         // at or below the new priority. Example: pool size 2, 3 runnable ids: the threshold is
         // -1, so eligible runners are paused until none remain counted.
         runnerPool.preemptLowerPriority(maxPoolSize, activeTaskIds.size(), downloadInfo.priority);
         dispatchTasks();
         return activeTaskIds;
      }
      throw new IllegalStateException("Cannot resume null download: " + mangaId);
   }

   /**
    * Prefers the queue's in-memory info and falls back to the store without adding the result to
    * the queue. May return null.
    */
   private MangaDownloadInfo getMangaDownloadInfo(int mangaId) throws Exception {
      MangaDownloadInfo downloadInfo = downloadQueue.queue.getInfo(mangaId);
      if (downloadInfo == null) {
         downloadInfo = downloadStore.getMangaDownloadInfo(mangaId);
      }
      return downloadInfo;
   }

   /**
    * Only a shrinking limit acts here: level-1 runners are paused until their count fits, and the
    * priority argument is unused because no slots are reserved. Example: Wi-Fi at 4 then mobile at
    * 1 pauses down to one counted runner. A growing limit takes effect at the next dispatchTasks.
    */
   private void updateConcurrencyLimit() {
      int oldPoolSize = maxPoolSize;
      maxPoolSize = getNetworkConcurrency();
      if (maxPoolSize < oldPoolSize) {
         runnerPool.preemptLowerPriority(maxPoolSize, 0, 1048576);
      }
   }

   private void dispatchTasks() throws Exception {
      // With nothing queued and nothing running, the queue is rebuilt from the store before
      // filling the pool.
      if (downloadQueue.queue.getTotalCount() <= 0 && runnerPool.runners.size() <= 0) {
         loadActiveMangas();
      }
      while (hasCapacity()) {
         // Each iteration removes one task. A task that is not ready or not allowed on the current
         // network is not put back into the queue here.
         DownloadTask task = downloadQueue.queue.pollTask();
         if (task != null && task.isReadyToRun(System.currentTimeMillis()) && task.isNetworkAllowed(mDownloadConfig)) {
            runnerPool.dispatch(task, -1);
            // After a dispatch, the manga is marked control 10 in the store and its refreshed info
            // replaces the queue's copy.
            downloadStore.setControl(task.mMangaId, 10);
            MangaDownloadInfo downloadInfo = downloadStore.getMangaDownloadInfo(task.mMangaId);
            DownloadQueueManager queueManager = downloadQueue;
            if (downloadInfo != null) {
               queueManager.queue.addInfo(downloadInfo);
            }
         }
      }
      // When everything has drained, the store is reloaded once more. The service is stopped only
      // if that reload still yields no queued task.
      if (downloadQueue.queue.getTotalCount() <= 0) {
         if (runnerPool.runners.size() <= 0) {
            loadActiveMangas();
            if (downloadQueue.queue.getTotalCount() <= 0) {
               logger.info("DownloadHandler - No DownloadTasks to enqueue. Stopping service %d...", startId);
               stopBackgroundService();
            }
         }
      }
   }

   /**
    * Rebuilds the queue from every stored manga that is not done, and updates the notifier with
    * those that are active. It then pulls persisted tasks manga by manga, in the queue's info
    * order, until the queue holds at least maxPoolSize tasks. Example: pool size 2 with 3 ready
    * tasks in the first active manga stops after that manga. Inactive mangas stay listed but
    * contribute no tasks.
    */
   private void loadActiveMangas() throws Exception {
      List<MangaDownloadInfo> activeMangas = new ArrayList<>();
      List<MangaDownloadInfo> mangaInfos = downloadStore.getAllMangaDownloadInfos();
      if (mangaInfos != null) {
         for (MangaDownloadInfo mangaInfo : mangaInfos) {
            if (mangaInfo != null && !mangaInfo.isDoneDownload()) {
               activeMangas.add(mangaInfo);
            }
         }
      }
      downloadQueue.replaceAll(activeMangas);
      List<DownloadNotifier.MangaSummary> summaries = new ArrayList<>();
      for (MangaDownloadInfo mangaInfo : activeMangas) {
         if (mangaInfo.isActive()) {
            summaries.add(new DownloadNotifier.MangaSummary(mangaInfo.mangaId, mangaInfo.mangaName));
         }
      }
      mDownloadNotifier.updateAll(summaries);
      DownloadQueueManager.DownloadQueue queue = downloadQueue.queue;
      for (MangaDownloadInfo mangaInfo : queue.downloadInfos) {
         if (!mangaInfo.isActive()) {
            continue;
         }
         enqueuePersistedTasks(mangaInfo.mangaId);
         if (downloadQueue.getTaskCount() >= maxPoolSize) {
            break;
         }
      }
   }

   private void enqueuePersistedTasks(int mangaId) throws Exception {
      List<DownloadTask> tasks = downloadStore.getPendingTasks(mangaId);
      for (DownloadTask task : tasks) {
         // Only persisted tasks that are ready now and allowed on the current network are loaded,
         // each with its stored requests attached.
         if (task.mPersisted && task.isReadyToRun(System.currentTimeMillis()) && task.isNetworkAllowed(mDownloadConfig)) {
            List<Request> requests = downloadStore.queryRequestsByTaskId(task.getId());
            task.setRequests(requests);
            // A priority above -1000000 goes through addTask; anything at or below it goes through
            // tryAddTask.
            boolean transient1 = task.mPriority > -1000000;
            if (transient1) {
               downloadQueue.addTask(task);
            } else {
               downloadQueue.tryAddTask(task);
            }
         }
      }
   }

   /**
    * All three must hold: something queued, fewer runners than maxPoolSize, and summed workers
    * below maxConcurrentTasks. Example: on Wi-Fi at level 3 each runner counts 4 workers, so five
    * such runners reach 20 and block dispatch even if maxPoolSize allows more.
    */
   private boolean hasCapacity() {
      return downloadQueue.queue.getTotalCount() > 0 &&
              runnerPool.runners.size() < maxPoolSize &&
              runnerPool.countWorkers() < maxConcurrentTasks;
   }

   /**
    * Handles a task whose run has ended. Its pool entry is always removed first, which frees the
    * slot that dispatchTasks refills at the end. A bound foreground task is run again. A released
    * persisted one drops to level 1 and is queued, and a released unpersisted one is dropped. A
    * level-1 task is queued again if it is ready.
    */
   final void onTaskCompleted(DownloadTask task) {
      RunnerEntry runnerEntry = runnerPool.runners.remove(task.getId());
      this.logger.info("DownloadHandler - Task %d completed. Runner pool: %d", task.mId, runnerPool.runners.size());
      if (task.mLevel > 1) {
         ForegroundTaskMap.ForegroundTask fgTask = foregroundTasks.tasksByChapter.get(task.mChapterId);
         if (fgTask == null || fgTask.task == null) {
            // No foreground entry means the task was released while running. Only persisted tasks
            // survive that, as ordinary level-1 work saved back to the store.
            if (task.mPersisted) {
               task.mLevel = 1;
               try {
                  downloadStore.saveTasks(Collections.singletonList(task));
               } catch (Exception err) {
                  logger.warn("DownloadHandler - Cannot update DownloadTask to DB");
               }
               if (task.isReadyToRun(System.currentTimeMillis()) && task.isNetworkAllowed(mDownloadConfig)) {
                  downloadQueue.addTask(task);
               }
            }
         } else if ((fgTask = foregroundTasks.tasksByChapter.get(task.mChapterId)) != null && fgTask.bound && task.isReadyToRun(System.currentTimeMillis())) {
            this.logger.info("DownloadHandler - Running foreground task %d again onCompleted", task.mId);
            runnerPool.dispatch(task, -1);
         }
      } else if (task.isReadyToRun(System.currentTimeMillis()) && task.isNetworkAllowed(mDownloadConfig)) {
         downloadQueue.addTask(task);
      }
      logger.info("DownloadHandler - Mark read and notify for %s: %s, %d, %d", task, task.mPersisted, task.getState(), task.mControl);
      // Control 2 marks deletion, so deleted tasks never mark their chapter done. The last
      // onChapterDone argument is true for states 10 and 6, the same pair bindForegroundTask
      // treats as failed.
      if (task.mPersisted && task.isFinished() && task.mControl != 2) {
         try {
            DownloadFlags downloadFlags = downloadStore.onChapterDone(task.mMangaId, task.mChapterId, task.getNumRequests(), task.mState == 10 || task.mState == 6);
            MangaDownloadInfo downloadInfo = downloadStore.getMangaDownloadInfo(task.mMangaId);
            DownloadQueueManager queueManager = downloadQueue;
            if (downloadInfo != null) {
               queueManager.queue.addInfo(downloadInfo);
            }
            // The progress notification is updated only when the store reports it enabled, using
            // the count it returns.
            if (downloadFlags.enabled) {
               mDownloadNotifier.updateProgress(downloadInfo.mangaId, downloadFlags.count);
            }
         } catch (Exception err) {
            this.logger.debug("DownloadHandler - Can't mark downloaded chapter: %s: %s", task, err);
         }
      }
      try {
         // Every completion ends with a dispatch, so a freed slot is refilled or the service is
         // stopped when all work is gone. A failure here is only logged.
         dispatchTasks();
      } catch (Exception err) {
         this.logger.warn("DownloadHandler - Failed to dispatch tasks onTaskCompleted");
      }
   }

   /**
    * Network types 1 and 0 are the platform's Wi-Fi and mobile types. Wi-Fi allows 4 runners with
    * "download-with-wifi-maximum" set and 2 without; mobile, any other type or no connection
    * allows 1.
    */
   private int getNetworkConcurrency() {
      int maxConcurrency = 1;
      NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
         if (networkInfo.getType() == 1) {
            maxConcurrency = mDownloadConfig.getBoolean("download-with-wifi-maximum") ? 4 : 2;
         } else if (networkInfo.getType() == 0) {
            maxConcurrency = 1;
         }
      }
      return maxConcurrency;
   }

   /**
    * Workers per runner. Level 1 always gets 1. On Wi-Fi, level 3 gets 4 and other levels get 2.
    * On mobile, level 3 gets 2 and other levels get 1. With no connection, every level gets 1.
    */
   private static int getConcurrencyForLevel(int level) {
      NetworkInfo networkInfo;
      int maxConcurrency = 1;
      if (level != 1 && (networkInfo = NetworkUtils.getActiveNetworkInfo()) != null && networkInfo.isConnected()) {
         if (networkInfo.getType() == 1) {
            maxConcurrency = level == 3 ? 4 : 2;
         } else if (networkInfo.getType() == 0 && level == 3) {
            maxConcurrency = 2;
         }
      }
      return maxConcurrency;
   }

   /**
    * The holder's index is the runner's worker count, which countWorkers sums and hasCapacity
    * compares against maxConcurrentTasks.
    */
   private static IndexHolder buildPolicy(DownloadTask task) {
      IndexHolder policy;
      if (task.getLevel() == 1) {
         policy = new MutableIntHolder();
      } else {
         policy = new DownloadPriority(task.getLevel());
      }
      policy.setIndex(getConcurrencyForLevel(task.getLevel()));
      return policy;
   }

   public static Boolean initialize(DownloadHandler handler) {
      try {
         // The queue is created and loaded only once. Any failure is rethrown into the Rx chain,
         // where onInitError discards it.
         if (handler.downloadQueue == null) {
            handler.downloadQueue = new DownloadQueueManager();
            handler.loadActiveMangas();
         }
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean initializeAndDispatch(DownloadHandler handler) {
      try {
         if (handler.downloadQueue == null) {
            handler.downloadQueue = new DownloadQueueManager();
            handler.loadActiveMangas();
         }
         // Unlike initialize, this dispatches on every call, even when the queue already existed.
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static boolean isEventForTask(DownloadTask task, DownloadEvent event) {
      return event.taskId == task.mId;
   }

   public static boolean isDownloadEvent(DownloadEvent event) {
      // Everything except per-request progress counts as a download event.
      return !(event instanceof RequestProgressEvent);
   }

   /**
    * Returns FALSE only when the chapter has no foreground task; otherwise TRUE, even if no runner
    * was redirected. When the task has a pool entry, the earliest-dispatched entry for the chapter
    * is used, and only if its runner's isDone() returns true. Its workerLimit is then set to the
    * page and the page is pushed onto its request queue.
    */
   public static Boolean startFromPage(DownloadHandler handler, int chapterId, int page) {
      ForegroundTaskMap.ForegroundTask fgTask = handler.foregroundTasks.tasksByChapter.get(chapterId);
      DownloadTask task = fgTask != null ? fgTask.task : null;
      Boolean result;
      if (task == null) {
         result = Boolean.FALSE;
      } else {
         if (handler.runnerPool.runners.get(task.getId()) != null) {
            RunnerEntry entry = handler.runnerPool.findByChapter(chapterId);
            ChapterDownloadTaskRunner runner = (ChapterDownloadTaskRunner) (entry != null && entry.runner.isDone() ? entry.runner : null);
            if (runner != null) {
               runner.log.info("TaskRunner - Task %s: Starting at page %d ", runner.task, page);
               runner.workerLimit = page;
               if (runner.requestQueue != null) {
                  runner.requestQueue.push(page);
               }
            }
         }
         result = Boolean.TRUE;
      }
      return result;
   }

   public static void logStartFromPageFailure(DownloadHandler handler, int page, Throwable error) {
      handler.logger.warn("DownloadHandler - Failed to start download from page %d: %s", page, error);
   }

   /**
    * Finds a task for the chapter in a fixed order of sources. First the existing foreground
    * entry, which is rebound. Then a successful download in the store. Then a pool runner for the
    * chapter, then a queued task, and finally a new transient task. The result gets the requested
    * level, is saved, and is registered as a bound foreground task. It is dispatched from
    * startPage only if it came from the foreground entry unfinished, from the queue, or was newly
    * created.
    */
   public static DownloadTask bindForegroundTask(DownloadHandler handler, int mLevel, int chapterId, ChapterInfo info, int startPage) {
      try {
         handler.logger.info("DownloadHandler - Binding foreground task of chapter %d - %s", chapterId, info.chapterName);
         boolean dispatchNeeded = false;
         ForegroundTaskMap.ForegroundTask fgTask = handler.foregroundTasks.tasksByChapter.get(chapterId);
         DownloadTask task = fgTask != null ? fgTask.task : null;
         if (task != null) {
            ForegroundTaskMap taskMap = handler.foregroundTasks;
            ForegroundTaskMap.ForegroundTask boundTask = taskMap.tasksByChapter.get(chapterId);
            if (boundTask != null) {
               boundTask.bound = true;
            }
            taskMap.tasksByChapter.put(chapterId, boundTask);
            if (handler.runnerPool.runners.get(task.getId()) == null) {
               // States 10 and 6 mean a failed task that cannot be reused. It is removed from the
               // map, an unpersisted one is also marked control 2 and saved, and the store is
               // searched next.
               boolean unusable = task.mState == 10 || task.mState == 6;
               dispatchNeeded = !task.isFinished() && !unusable;
               if (unusable) {
                  handler.logger.warn("DownloadHandler - Task %s in pool but failed and cannot be re-used", task);
                  if (!task.mPersisted) {
                     task.mControl = 2;
                     handler.downloadStore.saveTasks(Collections.singletonList(task));
                  }
                  handler.foregroundTasks.tasksByChapter.remove(chapterId);
                  task = null;
               }
            }
         }
         if (task == null) {
            task = handler.downloadStore.queryDownloadTaskForChapter(chapterId, true);
            // A stored task without a success status is ignored. A successful one with no request
            // count is marked state 11 and counted from the cached files in its directory. Zero
            // files means it is ignored too.
            if (task != null && DownloadStatus.isSuccessStatus(task.getStatus())) {
               if (task.mNumRequests <= 0) {
                  task.setState(11);
                  task.mNumRequests = FileUtils.listCachedFiles(new File(task.mDirName)).size();
                  if (task.mNumRequests <= 0) {
                     task = null;
                  }
               }
            } else {
               task = null;
            }
         }
         if (task == null) {
            // A task adopted from a pool runner is not dispatched again; only the runner's worker
            // count is changed to match the new level.
            DownloadStage<DownloadTask, Integer> runner = handler.runnerPool.getRunnerForChapter(chapterId);
            task = runner != null ? runner.getResult() : null;
            if (task != null) {
               runner.setState(getConcurrencyForLevel(mLevel));
            }
         }
         if (task == null) {
            dispatchNeeded = true;
            DownloadQueueManager queueManager = handler.downloadQueue;
            int mangaId = info.manga.getId();
            DownloadTaskList taskList = queueManager.queue.getMangaQueue(mangaId);
            if (taskList != null) {
               task = taskList.findByChapterId(chapterId);
               if (task != null) {
                  // A task taken from the queue is removed there first, so it is not dispatched a
                  // second time by dispatchTasks.
                  taskList.remove(task);
               }
            } else {
               task = null;
            }
         }
         if (task == null) {
            MangaChapter chapter = handler.mChapterRepository.getChapter(chapterId);
            task = DownloadTask.createTransientWithSourceHeaders(mLevel, null, info.chapterName, chapterId, info.manga.getId(), info.source.getId(), null,
                    info.source.getHeaders(), chapter == null ? 0 : chapter.getOrder());
            dispatchNeeded = true;
         }
         task.mLevel = mLevel;
         handler.downloadStore.saveTasks(Collections.singletonList(task));
         ForegroundTaskMap taskMap = handler.foregroundTasks;
         taskMap.tasksByChapter.put(task.mChapterId, taskMap.new ForegroundTask(task));
         if (dispatchNeeded) {
            handler.runnerPool.dispatch(task, startPage);
         }
         // Pauses level-1 runners until at most maxPoolSize - 1 remain counted. Example: pool size
         // 2 with two level-1 runners pauses one.
         handler.runnerPool.preemptTasks(handler.maxPoolSize, 1);
         handler.logger.info("DownloadHandler - Successfully bind foreground task of chapter %d - %s", chapterId, info.chapterName);
         return task;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Removes each listed chapter's foreground entry. Returns FALSE only when the map itself is
    * null. A task goes down the cancel path when mDeleted is neither 0 nor 2, or when it is not
    * persisted; its runner is cancelled on that path. A persisted task with mDeleted 0 or 2
    * instead goes back to level 1. All touched tasks are saved together at the end.
    */
   public static Boolean releaseForegroundTasks(DownloadHandler handler, Collection chapterIds, int mDeleted) {
      try {
         Boolean result;
         if (handler.foregroundTasks == null) {
            result = Boolean.FALSE;
         } else {
            List<DownloadTask> released = new ArrayList<>();
            List<DownloadTask> toBeDeleted = new ArrayList<>();
            for (Integer chapterIdValue : (Collection<Integer>) chapterIds) {
               int chapterId = chapterIdValue.intValue();
               ForegroundTaskMap taskMap = handler.foregroundTasks;
               ForegroundTaskMap.ForegroundTask fgTask = taskMap.tasksByChapter.get(chapterId);
               DownloadTask task = fgTask != null ? fgTask.task : null;
               taskMap.tasksByChapter.remove(chapterId);
               if (task != null) {
                  if (mDeleted != 0 && mDeleted != 2 || !task.mPersisted) {
                     task.mDeleted = mDeleted;
                     // Unpersisted tasks and mDeleted 1 get control 2. Such a task is deleted now
                     // only when it had no runner; a running one is only cancelled.
                     boolean cancel = !task.mPersisted || mDeleted == 1;
                     if (cancel) {
                        task.mControl = 2;
                     }
                     if (!handler.runnerPool.cancelTask(task.getId()) && cancel) {
                        toBeDeleted.add(task);
                     }
                     handler.logger.info("DownloadHandler - Releasing foreground task %d - cancelled", task.mId);
                  } else {
                     task.mLevel = 1;
                     task.mDeleted = mDeleted;
                     if (mDeleted == 2) {
                        // mDeleted 2 stamps the current time as the auto-delete date, while the
                        // task keeps running as normal work.
                        task.mAutoDeleteDate = System.currentTimeMillis();
                     }
                     // The released task now counts as level 1, so the pool is trimmed back to
                     // maxPoolSize.
                     handler.runnerPool.preemptLowerPriority(handler.maxPoolSize, 0, 1048576);
                     handler.logger.info("DownloadHandler - Releasing foreground task %d - back to normal", task.mId);
                  }
                  released.add(task);
               }
            }
            handler.downloadStore.saveTasks(released);
            handler.logger.warn("DownloadHandler - Deleting tasks %s", toBeDeleted);
            handler.downloadStore.deleteTasks(toBeDeleted);
            result = Boolean.TRUE;
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static DownloadTask restartDownloadWithRequests(DownloadHandler handler, int chapterId, List requests) {
      try {
         handler.logger.debug("DownloadHandler - Restarting download for chapter %d", Integer.valueOf(chapterId));
         // Restarts the stored task in state 1 with the parsed requests. The manga is then resumed
         // with this task's id moved to the front, so it is enqueued and prioritized again.
         DownloadTask task = handler.restartTask(handler.downloadStore.queryDownloadTaskForChapter(chapterId, false), 1, 1, Request.parseList(requests));
         handler.resumeDownload(task.mMangaId, Collections.singletonList(Long.valueOf(task.getId())));
         MangaDownloadInfo info = handler.getMangaDownloadInfo(task.mMangaId);
         handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(task.mMangaId, info.mangaName));
         return task;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static DownloadTask restartForegroundDownload(DownloadHandler handler, int chapterId) {
      try {
         handler.logger.debug("DownloadHandler - Restarting download for chapter %d", Integer.valueOf(chapterId));
         ForegroundTaskMap.ForegroundTask fgTask = handler.foregroundTasks.tasksByChapter.get(chapterId);
         // State 0 with level argument 3. The level only reaches a replacement task, which is
         // created when a runner had to be cancelled.
         return handler.restartTask(fgTask != null ? fgTask.task : null, 0, 3, null);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static ObservableSource observeTaskSource(DownloadHandler handler, DownloadTask task) {
      // Same stream as observeTask, typed as ObservableSource.
      return buildTaskObservable(task);
   }

   public static DownloadTask startManualDownload(DownloadHandler handler, int chapterId) {
      try {
         handler.logger.debug("DownloadHandler - Starting manual download for chapter %d", Integer.valueOf(chapterId));
         ForegroundTaskMap.ForegroundTask fgTask = handler.foregroundTasks.tasksByChapter.get(chapterId);
         // Same as restartForegroundDownload but with state 7, one of the states
         // buildTaskObservable streams without a page snapshot.
         return handler.restartTask(fgTask != null ? fgTask.task : null, 7, 3, null);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean enqueueInBackground(DownloadHandler handler, Service service, int startId) {
      try {
         // Records this service start so that a later empty dispatch can stop it, then runs the
         // same steps as reloadAndDispatch.
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         handler.logger.debug("DownloadHandler - enqueueChaptersInBackground with startId " + handler.startId);
         handler.requeueForegroundTasks();
         handler.updateConcurrencyLimit();
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds one task per chapter id and saves them all, then updates the manga's download info
    * from the same ids. Chapter names are read by position, so chapterNames must match chapterIds
    * in length and order. A chapter missing from the repository gets order 0. Nothing is enqueued
    * or dispatched here.
    */
   public static List createDownloadTasks(DownloadHandler handler, int sourceId, Service service, int startId, boolean notify, int mangaId,
           List chapterIds, List chapterNames, boolean autoDownload, Manga manga) {
      try {
         MangaSource source = handler.mSourceRepository.getSource(sourceId);
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         handler.logger.debug("DownloadHandler - enqueueChaptersInBackground with startId " + handler.startId);
         List<DownloadTask> tasks = new ArrayList<>();
         if (notify) {
            handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(mangaId, manga.getName()));
         }
         int index = 0;
         for (Integer chapterIdValue : (List<Integer>) chapterIds) {
            int chapterId = chapterIdValue.intValue();
            MangaChapter chapter = handler.mChapterRepository.getChapter(chapterId);
            tasks.add(DownloadTask.createWithSourceHeaders(null, (String) chapterNames.get(index), chapterId, mangaId, sourceId, null, source.getHeaders(),
                    chapter == null ? 0 : chapter.getOrder()));
            index++;
         }
         handler.downloadStore.saveTasks(tasks);
         MangaDownloadInfo info = handler.downloadStore.updateMangaDownloadInfo(manga, chapterIds, autoDownload);
         DownloadQueueManager queueManager = handler.downloadQueue;
         // The info is saved a second time only when the queue reports that addInfo accepted it.
         if (info == null ? false : queueManager.queue.addInfo(info)) {
            handler.downloadStore.saveMangaDownloadInfo(info);
         }
         return tasks;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static ObservableSource persistTasksAsync(DownloadHandler handler, boolean addToQueue, List tasks) {
      // Hand-built equivalent of subscribeOn, including the assembly hook. The returned observable
      // is cold, and persisting happens on the dispatcher thread once it is subscribed.
      Observable observable = Observable.fromCallable(new DownloadListCallable(handler, tasks, addToQueue));
      Scheduler scheduler1 = handler.scheduler;
      ObjectHelper.requireNonNull(scheduler1, "scheduler is null");
      observable = new ObservableSubscribeOn(observable,scheduler1);
      if (RxJavaPlugins.getOnObservableAssembly() != null) {
         return (Observable)RxJavaPlugins.onAssembly(observable);
      }
      return observable;
   }

   public static Boolean deleteMangas(DownloadHandler handler, Service service, int startId, List mangaIds) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         // A null or empty list only triggers the final dispatch and returns TRUE.
         if (mangaIds != null && mangaIds.size() != 0) {
            for (Integer mangaIdValue : (List<Integer>) mangaIds) {
               int mangaId = mangaIdValue.intValue();
               List taskIds = handler.downloadStore.getTaskIdsByManga(mangaId);
               // A manga with no stored tasks makes the method return FALSE at once. That skips
               // the remaining mangas, the broadcast and the final dispatch.
               if (taskIds.isEmpty()) {
                  return Boolean.FALSE;
               }
               handler.deleteTasks(mangaId, (Long[]) taskIds.toArray(new Long[taskIds.size()]));
               handler.downloadStore.deleteMangaDownloadInfo(mangaId);
               DownloadQueueManager.DownloadQueue queue = handler.downloadQueue.queue;
               MangaDownloadInfo info = queue.getInfo(mangaId);
               if (info != null) {
                  // Removes the manga both from the info list and from the per-manga task queues.
                  queue.downloadInfos.remove(info);
                  queue.removeManga(mangaId);
               }
            }
            handler.broadcaster.notifyMangasDeleted(mangaIds);
         }
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean deleteChapters(DownloadHandler handler, Service service, int startId, List chapterIds, int mangaId) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         // deleteTasks already removes the tasks it finds through getTask. The later loop also
         // removes any that findById still finds in the manga's list.
         Collection taskIds = handler.downloadStore.getTaskIdsByChapters((Collection) chapterIds);
         handler.deleteTasks(mangaId, (Long[]) taskIds.toArray(new Long[taskIds.size()]));
         handler.downloadStore.markChaptersDeleted(mangaId, chapterIds);
         DownloadTaskList taskList = handler.downloadQueue.queue.getMangaQueue(mangaId);
         if (taskList != null) {
            for (Long taskId : (Collection<Long>) taskIds) {
               DownloadTask task = taskList.findById(taskId.longValue());
               if (task != null) {
                  taskList.remove(task);
               }
            }
         }
         handler.broadcaster.notifyChaptersDeleted(mangaId);
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean prioritizeChapter(DownloadHandler handler, Service service, int startId, int mangaId, int chapterId) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         // Reads the priority at the head of the manga's queue. A running level-1 task for the
         // chapter is set one below it, for example 10 becomes 9, then saved and its runner
         // paused.
         int topPriority = handler.downloadQueue.queue.getMangaQueue(mangaId).peekPriority();
         long taskId = handler.downloadStore.getTaskIdByChapter(chapterId).longValue();
         RunnerEntry entry = handler.runnerPool.runners.get(taskId);
         DownloadStage<DownloadTask, Integer> runner;
         // Only a runner whose isDone() returns true yields a task; otherwise nothing is changed
         // and the method just dispatches.
         if (entry != null && entry.runner.isDone()) {
            runner = entry.runner;
         } else {
            runner = null;
         }
         DownloadTask task = runner != null ? runner.getResult() : null;
         if (task != null && task.getLevel() == 1) {
            task.setPriority(topPriority - 1);
            handler.downloadStore.saveTasks(Collections.singletonList(task));
            handler.runnerPool.pauseTask(taskId);
         }
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean pauseMangas(DownloadHandler handler, Service service, int startId, List mangaIds) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         for (Integer mangaIdValue : (List<Integer>) mangaIds) {
            int mangaId = mangaIdValue.intValue();
            handler.logger.debug("DownloadHandler - Pausing downloads of manga %d", Integer.valueOf(mangaId));
            Collection<Long> taskIds = handler.downloadStore.getRunnableTaskIds(mangaId);
            // Store control 1 is written first. Then running tasks are cancelled, except those
            // already marked deleted with control 2, and queued copies are flagged 1 and removed.
            handler.downloadStore.setControlByIds(1, taskIds.toArray(new Long[taskIds.size()]));
            for (Long taskId : taskIds) {
               RunnerEntry entry = handler.runnerPool.runners.get(taskId);
               if (entry != null && entry.runner.getResult().mControl != 2) {
                  entry.runner.cancel();
               }
            }
            for (Long taskId : taskIds) {
               DownloadTask task = handler.downloadQueue.getTask(mangaId, taskId.longValue());
               if (task != null && task.mControl != 2) {
                  task.mControl = 1;
                  handler.downloadQueue.removeTask(task);
               }
            }
            handler.downloadStore.loadTasks(taskIds, false);
            handler.mDownloadNotifier.cancel(mangaId);
            // The manga gets control 32 and is dropped from the in-memory queue, so dispatchTasks
            // no longer pulls its tasks until a resume adds it back.
            handler.downloadStore.setControl(mangaId, 32);
            handler.downloadQueue.queue.removeManga(mangaId);
            handler.broadcaster.notifyMangasPaused(mangaIds);
         }
         // Fills the slots freed by the cancelled runners with other mangas' tasks.
         handler.dispatchTasks();
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean resumeManga(DownloadHandler handler, int mangaId, Service service, int startId) {
      try {
         handler.logger.debug("DownloadHandler - Resuming downloads of manga %d on thread %s", Integer.valueOf(mangaId),
                 Thread.currentThread().getName());
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         // A null priority list resumes the manga's tasks without moving any of them to the front.
         List<Long> taskIds = handler.resumeDownload(mangaId, null);
         handler.broadcaster.notifyMangaResumed(mangaId);
         LongSparseArray taskMap = handler.downloadStore.queryChapterIdsByTaskIds(taskIds);
         List tasks = new ArrayList<>();
         for (Long taskId : taskIds) {
            tasks.add(taskMap.get(taskId.longValue()));
         }
         // The info is present at this point, because resumeDownload throws when it finds none and
         // otherwise adds it to the queue.
         MangaDownloadInfo info = handler.getMangaDownloadInfo(mangaId);
         handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(mangaId, info.mangaName));
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean resumeChapter(DownloadHandler handler, Service service, int startId, int chapterId, int mangaId) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         long taskId = handler.downloadStore.getTaskIdByChapter(chapterId).longValue();
         // Only a positive task id is resumed. A chapter without one still returns TRUE.
         if (taskId > 0L) {
            handler.resumeDownload(mangaId, Collections.singletonList(Long.valueOf(taskId)));
            MangaDownloadInfo info = handler.getMangaDownloadInfo(mangaId);
            handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(mangaId, info.mangaName));
         }
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean redownloadChapter(DownloadHandler handler, Service service, int startId, int chapterId) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         DownloadTask task = handler.downloadStore.queryDownloadTaskForChapter(chapterId, false);
         // The old task is marked control 2 in the store only; its runner, if any, is not
         // cancelled here.
         handler.downloadStore.setControlByIds(2, new Long[]{Long.valueOf(task.getId())});
         Manga manga = handler.mMangaRepository.findManga(task.mMangaId);
         DownloadTask newTask = DownloadTask.createWithRequestHeaders(null, task.mChapterName, task.mChapterId, task.mMangaId,
                 task.mSourceId, null, task.getRequestHeaders(), task.chapterOrder);
         handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(manga.getId(), manga.getName()));
         handler.downloadStore.saveTasks(Collections.singletonList(newTask));
         // The chapter is removed from the manga's download record and then added back with
         // autoDownload false, so it counts as pending again before the new task is resumed first.
         handler.downloadStore.removeChapters(manga.getId(), Collections.singletonList(Integer.valueOf(chapterId)));
         MangaDownloadInfo info = handler.downloadStore.updateMangaDownloadInfo(manga, Collections.singletonList(Integer.valueOf(chapterId)), false);
         DownloadQueueManager queueManager = handler.downloadQueue;
         if (info != null) {
            queueManager.queue.addInfo(info);
         }
         handler.resumeDownload(newTask.mMangaId, Collections.singletonList(Long.valueOf(newTask.getId())));
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Boolean redownloadChapters(DownloadHandler handler, Service service, int startId, int mangaId, List chapterIds) {
      try {
         handler.serviceRef = new WeakReference<>(service);
         handler.startId = startId;
         Manga manga = handler.mMangaRepository.findManga(mangaId);
         List newTasks = new ArrayList<>();
         for (Integer chapterIdValue : (List<Integer>) chapterIds) {
            int chapterId = chapterIdValue.intValue();
            DownloadTask task = handler.downloadStore.queryDownloadTaskForChapter(chapterId, false);
            handler.downloadStore.setControlByIds(2, new Long[]{Long.valueOf(task.getId())});
            newTasks.add(DownloadTask.createWithRequestHeaders(null, task.mChapterName, task.mChapterId, task.mMangaId, task.mSourceId, null,
                    task.getRequestHeaders(), task.chapterOrder));
         }
         handler.mDownloadNotifier.update(new DownloadNotifier.MangaSummary(manga.getId(), manga.getName()));
         handler.downloadStore.saveTasks(newTasks);
         handler.downloadStore.removeChapters(manga.getId(), chapterIds);
         MangaDownloadInfo info = handler.downloadStore.updateMangaDownloadInfo(manga, chapterIds, false);
         DownloadQueueManager queueManager = handler.downloadQueue;
         if (info != null) {
            queueManager.queue.addInfo(info);
         }
         // Sorting by TaskComparator fixes the order of the ids handed to prioritizeTasks.
         Collections.sort(newTasks, TaskComparator.INSTANCE);
         handler.resumeDownload(mangaId, TaskIdExtractor.toIds(newTasks));
         return Boolean.TRUE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static int comparePriority(DownloadTask task, DownloadTask other) {
      // Positive when other has the higher priority, so a sort using it puts higher priorities
      // first. Example: priorities 3 and 7 give 4. Values far apart, such as near
      // Integer.MIN_VALUE and Integer.MAX_VALUE, wrap in int subtraction.
      return other.getPriority() - task.getPriority();
   }

   public static Boolean runReloadAndDispatch(DownloadHandler handler) {
      try {
         return handler.reloadAndDispatch();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Observable observeTask(DownloadHandler handler, DownloadTask task) {
      // Used by prepareChapterDownload's flatMap after a task has been bound.
      return buildTaskObservable(task);
   }

   /**
    * Empty on purpose in effect: start() discards its initialization result.
    */
   public static void onInitResult(Boolean result) {}

   public static Boolean runPersistTasks(DownloadHandler handler, List tasks, boolean addToQueue) {
      try {
         return handler.persistTasks(tasks, addToQueue);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Initialization errors from start() are dropped here without logging.
    */
   public static void onInitError(Throwable error) {}

   public static void ignoreDownloadResult(Boolean result) {}

   public static Boolean runPreemptForeground(DownloadHandler handler, int chapterId) {
      try {
         return handler.preemptForeground(chapterId);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void onDeleteResult(Boolean result) {}

   public static void onDeleteError(Throwable error) {}

   public static void onServiceStartResult(Boolean result) {}

   public static void onServiceStartError(Throwable error) {}

   // Rethrows checked exceptions from the callable bodies without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The declared RuntimeException return type only lets callers write "throw rethrow(...)".
      // The method always throws and never returns.
      throw (T) thrown;
   }

   /**
    * Pairs a runner with the holder whose index is that runner's worker count. countWorkers reads
    * the holder, and the pool reads the runner for cancel, pause and result.
    */
   public final class RunnerEntry {
      public DownloadStage<DownloadTask, Integer> runner;
      IndexHolder policy;

      RunnerEntry(DownloadStage<DownloadTask, Integer> downloadStage, IndexHolder indexHolder) {
         this.runner = downloadStage;
         this.policy = indexHolder;
      }
   }

   final class RunnerPool {
      /**
       * Keyed by task id in insertion order, so lookups that scan values find the
       * earliest-dispatched matching entry first. Entries leave only through onTaskCompleted or a
       * failed start; cancelled and paused runners stay until then.
       */
      Map<Long, RunnerEntry> runners = new LinkedHashMap<>();

      RunnerEntry findByChapter(int chapterId) {
         for (RunnerEntry runnerEntry : runners.values()) {
            if (runnerEntry.runner.getResult().mChapterId != chapterId) continue;
            return runnerEntry;
         }
         return null;
      }

      /**
       * Returns the chapter's runner only when its isDone() is true, else null.
       */
      DownloadStage<DownloadTask, Integer> getRunnerForChapter(int chapterId) {
         RunnerEntry entry = findByChapter(chapterId);
         if (entry != null && entry.runner.isDone()) {
            return entry.runner;
         }
         return null;
      }

      /**
       * Builds the worker policy for the task's level and registers the runner before execute. If
       * execute throws, the entry is removed and -1 returned, else 0. Every caller here ignores
       * the result. A task id already in the map is replaced by the new entry. startAt is passed
       * to the runner as its single argument; most callers use -1.
       */
      final int dispatch(DownloadTask task, int startAt) {
         IndexHolder policy = buildPolicy(task);
         DownloadStage<DownloadTask, Integer> stage = new ChapterDownloadTaskRunner(task, policy, broadcaster, pageFetcherFactory, DownloadHandler.this);
         logger.debug("DownloadHandler - Dispatching task [%d - %s].\n Runner pool: %s.\n Max pool size: %d.\n Policies: Max workers: %d", task.mId, task.mChapterName, new ArrayList<>(runners.keySet()), maxPoolSize, policy.getIndex());
         RunnerEntry entry = new RunnerEntry(stage, policy);
         runners.put(task.getId(), entry);
         try {
            stage.execute(new Integer[]{Integer.valueOf(startAt)});
            return 0;
         } catch (Exception e) {
            logger.error(null, "DownloadHandler - Unexpected error while starting task %d", task.getId());
            runners.remove(task.getId());
            return -1;
         }
      }

      /**
       * True only when a runner exists. The entry is not removed here; onTaskCompleted removes it
       * later.
       */
      final boolean cancelTask(long taskId) {
         RunnerEntry entry = runners.get(taskId);
         if (entry != null) {
            entry.runner.cancel();
            return true;
         }
         return false;
      }

      final void pauseTask(long taskId) {
         RunnerEntry entry = runners.get(taskId);
         if (entry != null) {
            // Calls start() and then setState(1) on the runner. The pool entry is left in place.
            entry.runner.start();
            entry.runner.setState(1);
         }
      }

      /**
       * Pauses level-1 runners in PriorityComparator order until at most maxPoolSize -
       * reservedSlots remain. With reservedSlots > 0, only runners whose manga priority is <=
       * maxPriority are paused, and a runner whose manga info can't be loaded is skipped. With
       * reservedSlots == 0 every visited runner is paused and maxPriority is not consulted. Paused
       * runners stay in the map, so only the local count drops. Example: maxPoolSize 4,
       * reservedSlots 2, three level-1 runners: pausing stops once one eligible runner is paused.
       */
      final void preemptLowerPriority(int maxPoolSize, int reservedSlots, int maxPriority) {
         int runningCount = countForegroundRunners();
         Iterator<RunnerEntry> iterator = foregroundRunnersSorted();
         while ((runningCount > maxPoolSize - reservedSlots) && (iterator.hasNext())) {
            DownloadTask task = iterator.next().runner.getResult();
            if (reservedSlots > 0) {
               MangaDownloadInfo downloadInfo = null;
               try {
                  downloadInfo = getMangaDownloadInfo(task.mMangaId);
               } catch (Exception err) {
                  logger.debug("DownloadHandler - Can't load MangaDownloadInfo of task: %s: %s", task, err);
               }
               if (downloadInfo != null && downloadInfo.priority <= maxPriority) {
                  logger.info("DownloadHandler - Preempting task %s with manga priority %d", task, downloadInfo.priority);
                  pauseTask(task.mId);
                  --runningCount;
               }
            } else {
               logger.info("DownloadHandler - Preempting task %s", task);
               pauseTask(task.mId);
               --runningCount;
            }
            if (runningCount <= 0) break;
         }
      }

      /**
       * Pauses level-1 runners in PriorityComparator order, without any priority check, until at
       * most maxSize - 1 remain counted. Example: maxSize 3 with four level-1 runners pauses two.
       * The second argument is not read.
       */
      final void preemptTasks(int maxSize, int n2) {
         int runningCount = countForegroundRunners();
         Iterator<RunnerEntry> iterator = foregroundRunnersSorted();
         while ((runningCount > maxSize - 1) && (iterator.hasNext())) {
            DownloadTask task = iterator.next().runner.getResult();
            logger.info("DownloadHandler - Preempting task %s", task);
            pauseTask(task.mId);
            --runningCount;
            if (runningCount <= 0) break;
         }
      }

      /**
       * Sums every runner's worker count, so one level-3 runner on Wi-Fi adds 4.
       */
      final int countWorkers() {
         int n = 0;
         for (RunnerEntry entry : runners.values()) {
            n += entry.policy.getIndex();
         }
         return n;
      }

      /**
       * Counts runners whose task level is exactly 1, the ones the preempt methods may pause.
       */
      private int countForegroundRunners() {
         int n = 0;
         for (RunnerEntry entry : runners.values()) {
            if (entry.runner.getResult().mLevel != 1) continue;
            ++n;
         }
         return n;
      }

      /**
       * Sorted copy of the level-1 entries, so pausing while iterating never touches the map's
       * iteration.
       */
      private Iterator<RunnerEntry> foregroundRunnersSorted() {
         ArrayList<RunnerEntry> arrayList = new ArrayList<>();
         for (RunnerEntry r : runners.values()) {
            if (r.runner.getResult().mLevel != 1) continue;
            arrayList.add(r);
         }
         Collections.sort(arrayList, PriorityComparator.INSTANCE);
         return arrayList.iterator();
      }
   }

   /**
    * Snapshot event prepended by buildTaskObservable so that a late subscriber learns the current
    * page files and requests. level is always set to 1.
    */
   public static final class PageRequests extends DownloadEvent {
      public List<String> pageFilenames;
      public int level;
      public List<Request> requests;

      PageRequests(int n, List<String> pageFilenames, List<Request> requests) {
         this.level = 1;
         this.requests = requests;
         this.pageFilenames = pageFilenames;
      }
   }

   /**
    * Holds at most one ForegroundTask per chapter id. containsTaskId scans every entry, so it is
    * linear in the number of bound chapters.
    */
   final class ForegroundTaskMap {
      SparseArray<ForegroundTask> tasksByChapter = new SparseArray<>();

      final boolean containsTaskId(long taskId) {
         boolean result = false;
         for (int i = 0; i < tasksByChapter.size(); i++) {
            int key = tasksByChapter.keyAt(i);
            ForegroundTask fgTask = tasksByChapter.get(key);
            if (fgTask != null && fgTask.task != null && fgTask.task.getId() == taskId) {
               result = true;
               break;
            }
         }
         return result;
      }

      /**
       * bound is true on creation and cleared only by preemptForeground. A cleared entry is
       * skipped by requeueForegroundTasks and not dispatched again by onTaskCompleted.
       */
      final class ForegroundTask {
         DownloadTask task;
         volatile boolean bound;

         ForegroundTask(DownloadTask downloadTask) {
            this.task = downloadTask;
            this.bound = true;
         }
      }
   }

}
