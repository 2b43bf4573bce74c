/*
 * Drives one chapter download task through rounds picked by the task's numeric state. execute
 * prepares error page hashes and the chapter directory. runRound then either crawls page URLs
 * through a PageFetcherFactory fetcher or hands queued Request objects to RequestWorker callables
 * on the io scheduler. Results return on the handler's scheduler and update the shared
 * DownloadRoundState, activeWorkers and requestQueue; they then dispatch more work or call
 * finishRound, which saves the task and starts the next round. Pause, cancel and preempt write a
 * control code into roundState, which only runRound creates, so execute must come first;
 * onTaskComplete persists and reports the finished task.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import zalsavel.ChapterDownloadTaskRequestConsumer;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zalsavel.RecordMarkerD;
import zalsavel.DownloadDao;
import zalsavel.CrawlError;
import zalsavel.ServerException;
import zalsavel.DownloadHelper;
import zalsavel.DownloadRoundState;
import zalsavel.DownloadStage;
import zalsavel.DownloadStatus;
import zalsavel.FileUtils;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.IndexHolder;
import zalsavel.Logger;
import zalsavel.MangaSpecificDataStore;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import zalsavel.PageDescriptor;
import zalsavel.PageFetcherFactory;
import zalsavel.PositionalSelector;
import zalsavel.ServiceFacade;
import zalsavel.RequestQueue;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import zalsavel.Broadcaster;
import zalsavel.DownloadTaskConsumer;

/**
 * One instance serves one DownloadTask: getResult returns it, execute takes the worker limit as
 * its first parameter, and the static callbacks take the runner explicitly so the Rx lambdas below
 * can route results back into it.
 */
public class ChapterDownloadTaskRunner implements DownloadStage<DownloadTask, Integer> {
    /**
     * Starts the first round: running becomes true, error page hashes are fetched when not yet
     * loaded, the worker limit is pushed into the queue and the task's current state is recorded
     * before runRound decides what to do.
     */
    @Override
    public final void execute(Integer... params) throws Exception {
        Integer[] integers = (Integer[]) params;
        log.info("TaskRunner - Starting task %s - %s", task, task.mChapterName);
        running = true;
        // The stored value is split on commas, so two hashes joined by one comma give a
        // two-element array; an empty value leaves the field null, and null is then what each
        // RequestWorker receives.
        if (errorPageHashes == null) {
            String errorHash = handler.mSourceRepository
                    .getSource(task.mSourceId).getErrorPageHashes();
            if (!TextUtils.isEmpty(errorHash)) {
                errorPageHashes = errorHash.split(",");
            }
        }

        String dirName = task.mDirName;
        // Double-check the full directory path is created
        File taskDir = new File(dirName);
        // Creates parent directories too; the boolean result of mkdirs is not read.
        if (!taskDir.exists()) {
            taskDir.mkdirs();
        }

        // Only params[0] is read, so callers must pass at least one value or the array access
        // throws before any round starts.
        workerLimit = integers[0];
        requestQueue.push(workerLimit);
        statusRecorder.recordChapterState(task.getId(), task.mMangaId, task.mChapterId,
                task.getState());
        runRound();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Fields and objects
    Logger log = Logger.createLogger().tag("Downloader");
    @Inject
    public MangaSpecificDataStore mSettingsRepository;
    @Inject
    public RecordMarkerD mDownloadConfig;
    @Inject
    public ServiceFacade mCacheManager;
    /**
     * Comma-split hashes from the task's source, passed to every RequestWorker created in
     * dispatchRequests.
     */
    private String[] errorPageHashes;
    /**
     * Chapter-level DAO used for status writes, success counts, request resets and the second save
     * in saveTask.
     */
    private DownloadDao chapterDao;
    final DownloadTask task;
    /**
     * Holds the current worker pool size: setState writes it and dispatchRequests compares
     * activeWorkers against it before starting another worker.
     */
    private IndexHolder indexHolder;
    /**
     * Receives every page, request and task status record this runner produces.
     */
    private final Broadcaster statusRecorder;
    /**
     * Supplies the scheduler all results are delivered on, the download store and logger used by
     * saveTask, and the onTaskCompleted notification.
     */
    private final DownloadHandler handler;

    // Keep track the downloads in the current batch
    private SparseArray<RequestWorker> activeWorkers;

    // Keep track of the current round status.
    private DownloadRoundState roundState;

    // Use to deliver requests in a round
    int workerLimit;
    /**
     * Per-index queue of pending requests, built by PositionalSelector from either a size or a
     * request list. It is replaced during URL crawls, cleared for states 2, 5 and 9, and set to
     * null by finishRound after a crawl state so the next crawl rebuilds it.
     */
    RequestQueue<Request> requestQueue;

    // For tracking page URL subscriptions.
    private Disposable pageUrlSubscription;
    /**
     * Creates the page URL fetcher for a given state and source id in retrievePageUrls.
     */
    private PageFetcherFactory pageUrlProvider;

    // Control requested by pausing, cancelling or preempting
    private volatile int controlState;
    /**
     * True from execute until a control method runs; isDone reports this flag directly.
     */
    private volatile boolean running;

    /**
     * Guards submitPages so the page list is recorded once per crawl; retrievePageUrls,
     * onPageUrlError and onPageUrlRetrieveCompleted reset it to false.
     */
    private boolean pageUrlsSubmitted;
    /**
     * Latched in runRound once any round sees state 7, 8 or 9 and never cleared; a finished task
     * with status 200 then calls disableSource with its page URLs.
     */
    private boolean usesUnsafePageUrls;
    /**
     * Latched for states 3, 4 or 5 only while usesUnsafePageUrls is false, so at most one of the
     * two flags ends up true; this one selects enableSource at completion.
     */
    private boolean usesSafePageUrls;

    // For clean-up
    private CompositeDisposable subscriptions;
    /**
     * Holds the current round's worker subscriptions; runRound clears it so the previous round's
     * workers are disposed, and it is itself added to subscriptions so onTaskComplete disposes it
     * too.
     */
    private CompositeDisposable requestSubscriptions;

    public ChapterDownloadTaskRunner(DownloadTask task, IndexHolder md,
            Broadcaster kb,
            PageFetcherFactory mo,
            DownloadHandler handler) {
        AppComponentHolder2.instance.appInjector.inject(this);
        chapterDao = ServiceFacade.getDownloadCache();
        this.task = task;
        this.indexHolder = md;
        this.statusRecorder = kb;
        this.pageUrlProvider = mo;
        this.handler = handler;
        this.activeWorkers = new SparseArray<>();

        // States 0, 3 and 7 are the crawl states that runRound sends to retrievePageUrls, so no
        // stored requests are reused and the queue starts empty; every other state resumes from
        // the requests already held by the task.
        boolean shouldCrawlUrls = task.mState == 0
                || task.mState == 7
                || task.mState == 3;
        if (shouldCrawlUrls) {
            this.requestQueue = new PositionalSelector<>(0, workerLimit);
        } else {
            this.requestQueue = new PositionalSelector<>(task.getRequests(), workerLimit);
        }
        this.subscriptions = new CompositeDisposable();
        this.requestSubscriptions = new CompositeDisposable();
    }

    @Override
    public final DownloadTask getResult() {
        return this.task;
    }

    /**
     * Returns the running flag, which stays true while the runner has not been paused, cancelled
     * or preempted.
     */
    @Override
    public final boolean isDone() {
        return running;
    }

    /**
     * Picks the work for one round from task.getState(): crawl states 0, 3 and 7 fetch page URLs,
     * download states 1, 2, 4, 5, 8 and 9 dispatch requests, and states 6, 10 and 11 complete the
     * task. Any other state does nothing, leaving the runner idle until a control method or
     * setState is called.
     */
    private void runRound() {
        int state = task.getState();
        log.info("TaskRunner - Task %s: Starting round at state %s, status %d, message [%s]",
                task, DownloadTask.describeState(state), task.mStatus, task.mMsg);

        // The flags are updated before the early exit so they reflect every state the task passes
        // through, including the last one before completion.
        if (!usesUnsafePageUrls) {
            usesUnsafePageUrls = task.mState == 7
                    || task.mState == 8
                    || task.mState == 9;
        }

        if (!usesSafePageUrls) {
            usesSafePageUrls =
                    (!usesUnsafePageUrls)
                            && (task.mState == 3
                            || task.mState == 4
                            || task.mState == 5);
        }

        // A task not yet ready at the current time, or a control code that DownloadStatus reports
        // as active, ends the task here rather than starting a round; finishRound reaches this
        // check after every round.
        if (!task.isReadyToRun(System.currentTimeMillis())
                || DownloadStatus.isActiveStatus(controlState)) {
            onTaskComplete();
            return;
        }

        // A new DownloadRoundState per round resets its counters, so the retry limit in shouldStop
        // counts failures within one round only.
        roundState = new DownloadRoundState(task);

        // CompositeDisposable.clear disposes the previous round's worker subscriptions while
        // keeping the container usable for this round.
        requestSubscriptions.clear();

        // States 2, 5 and 9 drop every queued request; dispatchRequests also marks requests
        // non-resumable in exactly these states.
        boolean shouldClearQueue = task.mState == 2
                || task.mState == 5
                || task.mState == 9;
        if (shouldClearQueue) {
            requestQueue.clear();
        }

        switch (state) {
            case 0:
            case 3:
            case 7:
                // Status 192 is set on the in-memory task and written to the DAO before work
                // starts, for crawl and download rounds alike.
                task.setStatus(192);
                chapterDao.setStatusByIds(192, new Long[]{task.getId()});
                retrievePageUrls(state);
                break;

            case 1:
            case 2:
            case 4:
            case 5:
            case 8:
            case 9:
                task.setStatus(192);
                chapterDao.setStatusByIds(192, new Long[]{task.getId()});
                dispatchRequests();
                break;

            // Terminal states: no round runs and the runner cleans up straight away.
            case 6:
            case 10:
            case 11:
                onTaskComplete();
                break;

            default:
                break;
        }
    }


    /**
     * Builds by hand the chain onBackpressureBuffer, subscribeOn(io), observeOn(handler
     * scheduler), then subscribes with an unbounded request. Each emitted page list goes to
     * onPageUrlsRetrieved, an error to onPageUrlRetrieveFailed and completion to
     * onPageUrlRetrieveCompleted, all on the handler's scheduler.
     */
    private void retrievePageUrls(int state) {
        // Lets the first list of this crawl be recorded by submitPages.
        pageUrlsSubmitted = false;
        log.info("TaskRunner - Task %s: Retrieving page URLs at state %s",
                task, DownloadTask.describeState(state));
        // The fetcher depends on the state and the source; the second argument to fetchPages is
        // passed as null.
        Flowable pages = pageUrlProvider
                .createFetcher(state, task.mSourceId)
                .fetchPages(task.mChapterId, null, task.mSourceId);

        // Buffer emitted page lists without bound
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // unbounded is true, so bufferSize is only the initial capacity and lists are not dropped
        // for lack of room; delayError is false.
        Flowable buffered = new FlowableOnBackpressureBuffer<>(pages, bufferSize, true, false,
                Functions.EMPTY_ACTION);
        // Applies any RxJavaPlugins assembly hook, as the Flowable operator methods would; with no
        // hook the operator is used unchanged.
        Function bufferHook = RxJavaPlugins.getOnFlowableAssembly();
        if (bufferHook != null) {
            buffered = (Flowable) RxJavaPlugins.onAssembly(buffered);
        }

        // Fetch on the io scheduler
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        // Same rule as Flowable.subscribeOn: for a FlowableCreate source, downstream requests are
        // not rescheduled onto the io thread.
        boolean requestOn = !(buffered instanceof FlowableCreate);
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        Flowable subscribed = new FlowableSubscribeOn<>(buffered, ioScheduler, requestOn);
        Function subscribeHook = RxJavaPlugins.getOnFlowableAssembly();
        Flowable subscribedOn = subscribeHook != null
                ? (Flowable) RxJavaPlugins.onAssembly(subscribed)
                : subscribed;

        // Deliver results on the handler's scheduler
        Scheduler handlerScheduler = handler.scheduler;
        int observeBufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(handlerScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(observeBufferSize, "bufferSize");
        // delayError is false, so an upstream error can be delivered before lists still waiting in
        // the observeOn buffer.
        Flowable observed = new FlowableObserveOn<>(subscribedOn, handlerScheduler, false,
                observeBufferSize);
        Function observeHook = RxJavaPlugins.getOnFlowableAssembly();
        // RequestMax asks for Long.MAX_VALUE items on subscribe, so the subscriber itself never
        // limits how many lists flow.
        pageUrlSubscription = (observeHook != null
                ? (Flowable) RxJavaPlugins.onAssembly(observed)
                : observed)
                .subscribe(
                        crawledPages -> onPageUrlsRetrieved(this,
                                (List<PageDescriptor>) crawledPages),
                        error -> onPageUrlRetrieveFailed(this, (Throwable) error),
                        () -> onPageUrlRetrieveCompleted(this),
                        FlowableInternalHelper.RequestMax.INSTANCE);
        // Kept both in the field and in subscriptions so control methods can dispose it alone and
        // onTaskComplete disposes it with everything else.
        subscriptions.add(pageUrlSubscription);
    }


    /**
     * Used in state 0 when the crawled list has as many pages as the task already has requests:
     * each descriptor updates the existing request at its index, or a new one if that slot is
     * null, so already downloaded pages keep their request objects.
     */
    private void applyPageUrls(List<PageDescriptor> crawledPages) {
        log.debug("TaskRunner - Task %s: New page URL list with the same length. "
                + "Only updated if a page URL is new", task);
        final List<String> newPageList = new ArrayList<>();
        for (PageDescriptor mb : crawledPages) {
            newPageList.add(mb.url);
        }
        // Records the page list once per crawl before the per-page merge.
        submitPages(task.getPageFilenames(), task.getRequests());
        for (PageDescriptor mb : crawledPages) {
            // After finishRound has set the queue to null in a crawl state, it is rebuilt here
            // sized from the descriptor's total page count.
            if (requestQueue == null || requestQueue.size() <= 0) {
                requestQueue = new PositionalSelector<>(mb.size, workerLimit);
            }
            final Request pendingRequest = task.getRequests().get(mb.index);
            Request request;
            request = pendingRequest == null
                    ? new Request(mb.url, mb.index, mb.source)
                    : pendingRequest;
            if (request.mRole != mb.source) {
                // Do update
                request.mRole = mb.source;
            }
            // The comparison ignores letter case, so a URL differing only in case keeps the old
            // value and records no update; a null URI always takes the new one.
            if (request.mUri == null || !request.mUri.equalsIgnoreCase(mb.url)) {
                final String oldUrl = request.mUri;
                request.setUri(mb.url);
                log.debug(
                        "TaskRunner - Task %s: URL of page %d updated.\n Old URL: %s.\n New URL: %s",
                        task, mb.index, oldUrl, mb.url);
                // The update is recorded after the role was synced, so it carries the crawled
                // source as role.
                statusRecorder.recordPageUrlUpdate(
                        task.mChapterId,
                        task.mId,
                        request.mRole, request.mOrder,
                        oldUrl, mb.url);
            }

            // Queue and task are written at the same index so both hold the same Request instance.
            requestQueue.put(mb.index, request);
            task.setRequest(mb.index, request);
        }
    }

    /**
     * True only when the round has a reason to end and no worker is still running. Reasons are
     * control codes 1, 2 or 3, a finished round, any error, result or fatalError, or four
     * failures: three failed requests keep the round going, the fourth brings retryCount to 4.
     * With workers active, the last worker callback makes the same check and ends the round.
     */
    private boolean shouldStop() {
        return (roundState.control == 2 ||
                roundState.control == 1 ||
                roundState.control == 3 ||
                roundState.isRoundFinished() ||
                roundState.error != null ||
                roundState.result != null ||
                roundState.fatalError != null ||
                roundState.retryCount >= 4) &&
                activeWorkers.size() <= 0;
    }

    /**
     * Handles one emission of the page fetcher on the handler's scheduler. In state 0 the whole
     * list arrives at once and is compared by length with the task's requests; in other states
     * each descriptor is merged on its own and carries the list's total size. Either way the task
     * is saved and requests dispatched unless a failure path returned first.
     */
    public static void onPageUrlsRetrieved(ChapterDownloadTaskRunner runner,
            List<PageDescriptor> crawledPages) {
        runner.log.debug("TaskRunner - Task %s: onPageUrlRetrieved - pages = %s", runner.task,
                crawledPages);
        // An empty or null emission changes nothing and just resumes dispatching.
        if (crawledPages == null || crawledPages.size() == 0) {
            runner.dispatchRequests();
            return;
        }

        if (runner.task.mState == 0) {
            runner.log.debug("TaskRunner - Task %s: All page URL list retrieved at state %s: %d pages",
                    runner.task, DownloadTask.describeState(runner.task.getState()),
                    crawledPages.size());
            final Collection<Request> timePages = runner.task.getRequests();
            // A task with no requests, or a different page count, is rebuilt: for example 20
            // crawled pages against 18 stored requests reset the DAO rows, delete files already in
            // the chapter directory and create 20 fresh requests.
            if (timePages == null || timePages.size() == 0
                    || runner.task.getNumRequests() != crawledPages.size()) {
                try {
                    runner.log.debug("TaskRunner - Task %s: New page URL list loaded",
                            runner.task);
                    runner.chapterDao.resetRequests(runner.task);
                    FileUtils.deleteChildren(new File(runner.task.mDirName));
                    // Map every crawled page to a request and collect them
                    Observable pages = Observable.fromIterable(crawledPages);
                    // toRequest turns each descriptor into a Request with its URL, index and
                    // source.
                    Function<PageDescriptor, Request> mapper = ChapterDownloadTaskRunner::toRequest;
                    ObjectHelper.requireNonNull(mapper, "mapper is null");
                    Observable mapped = new ObservableMap<>(pages, mapper);
                    Function observableHook = RxJavaPlugins.getOnObservableAssembly();
                    Observable mappedPages = observableHook != null
                            ? (Observable) RxJavaPlugins.onAssembly(mapped)
                            : mapped;
                    // 16 is only the initial capacity of the collected list.
                    ObjectHelper.verifyPositive(16, "capacityHint");
                    Single toList = new ObservableToListSingle<>(mappedPages, 16);
                    Function singleHook = RxJavaPlugins.getOnSingleAssembly();
                    Single pageListSingle = singleHook != null
                            ? (Single) RxJavaPlugins.onAssembly(toList)
                            : toList;
                    // fromIterable emits synchronously during subscribe, so blockingGet returns
                    // the list built on this thread without waiting on another scheduler.
                    BlockingMultiObserver observer = new BlockingMultiObserver<>();
                    pageListSingle.subscribe(observer);
                    List<Request> pageList = (List<Request>) observer.blockingGet();
                    runner.task.setRequests(pageList);
                    // The queue is rebuilt from the new requests and the worker limit pushed
                    // again, as in execute.
                    runner.requestQueue =
                            new PositionalSelector<>(pageList, runner.workerLimit);
                    runner.requestQueue.push(runner.workerLimit);
                    runner.task.getPageUrls();
                    runner.submitPages(runner.task.getPageFilenames(), runner.task.getRequests());
                } catch (Exception e) {
                    // Any failure in the rebuild fails the whole crawl through onPageUrlError and
                    // skips the save and dispatch at the end.
                    runner.log.warn("TaskRunner - Task %s: Error happened while updating "
                            + "page URL list. The round will be failed.", runner.task);
                    runner.onPageUrlError(e);
                    return;
                }
            } else {
                runner.applyPageUrls(crawledPages);
            }
        } else {
            runner.log.debug(
                    "TaskRunner - Task %s: Page URL list retrieved page-by-page at state %s",
                    runner.task, DownloadTask.describeState(runner.task.getState()));
            // Each descriptor is checked against the current request count, so after the first
            // descriptor of a new size has reset the task, later ones with that size take the
            // merge branch. Example: 10 stored requests and a descriptor with size 12 and index 0
            // reset the task to a 12-page list; the next descriptor with size 12 and index 1 is
            // merged.
            for (PageDescriptor mb : crawledPages) {
                // Splitting page URLs
                final Collection<Request> timePages = runner.task.getRequests();
                if (timePages == null || timePages.size() == 0
                        || runner.task.getNumRequests() != mb.size) {
                    try {
                        runner.log.debug("TaskRunner - Task %s: Different URL list crawled "
                                        + "at state %s: %d pages",
                                runner.task, DownloadTask.describeState(runner.task.getState()),
                                mb.size);
                        runner.chapterDao.resetRequests(runner.task);
                        FileUtils.deleteChildren(new File(runner.task.mDirName));
                        // createList builds the list for mb.size pages; only the received page is
                        // placed now, the others as their descriptors arrive.
                        runner.task.setRequests(Request.createList(mb.size));
                        Request firstPage = new Request(mb.url, mb.index, mb.source);
                        runner.task.setRequest(mb.index, firstPage);
                        runner.requestQueue =
                                new PositionalSelector<>(mb.size, runner.workerLimit);
                        runner.requestQueue.put(mb.index, firstPage);
                        runner.task.getPageUrls();
                        runner.submitPages(runner.task.getPageFilenames(),
                                runner.task.getRequests());
                        // The first page is recorded with a null old URL since no earlier request
                        // exists for it.
                        runner.statusRecorder.recordPageUrlUpdate(
                                runner.task.mChapterId,
                                runner.task.mId,
                                firstPage.mRole, firstPage.mOrder,
                                null, mb.url);
                    } catch (Exception e) {
                        runner.log.warn("TaskRunner - Task %s: Error happened while updating "
                                        + "URL of page %d. The page will be failed.",
                                runner.task, mb.index);
                        // A failed reset fails only this page index through onRequestError with no
                        // Request and stops processing the rest of this emission.
                        runner.onRequestError(null, mb.index, e);
                        return;
                    }
                } else {
                    // Same merge as applyPageUrls, applied to a single descriptor.
                    runner.submitPages(runner.task.getPageFilenames(), runner.task.getRequests());
                    if (runner.requestQueue == null || runner.requestQueue.size() <= 0) {
                        runner.requestQueue =
                                new PositionalSelector<>(mb.size, runner.workerLimit);
                    }
                    final Request pendingRequest = runner.task.getRequests().get(mb.index);
                    final Request request = pendingRequest == null
                            ? new Request(mb.url, mb.index, mb.source)
                            : pendingRequest;
                    if (request.mRole != mb.source) {
                        // Do update
                        request.mRole = mb.source;
                    }
                    if (request.mUri == null || !request.mUri.equalsIgnoreCase(mb.url)) {
                        final String oldUrl = request.mUri;
                        request.setUri(mb.url);
                        runner.log.debug(
                                "TaskRunner - Task %s: URL of page %d updated.\n "
                                        + "Old URL: %s.\n New URL: %s",
                                runner.task, mb.index, oldUrl, mb.url);
                        runner.statusRecorder.recordPageUrlUpdate(
                                runner.task.mChapterId,
                                runner.task.mId,
                                request.mRole, request.mOrder,
                                oldUrl, mb.url);
                    }
                    runner.requestQueue.put(mb.index, request);
                    runner.task.setRequest(mb.index, request);
                }
                // A descriptor carrying options, or with an empty URL, fails its page: the index
                // leaves the queue, the code is 480 when the task may use the network and 195
                // otherwise, the task is saved and onRequestError runs. The return skips the
                // remaining descriptors of this emission and the final save and dispatch.
                if (mb.options != null || TextUtils.isEmpty(mb.url)) {
                    runner.log.warn("TaskRunner - Task %s: Failed to retrieve URL of page %d: %s."
                                    + " The page will be failed.",
                            runner.task, mb.index,
                            mb.options != null ? mb.options.getMessage() : null);
                    runner.requestQueue.remove(mb.index);
                    ServerException exception =
                            runner.task.isNetworkAllowed(runner.mDownloadConfig)
                                    ? new ServerException(480, "Failed to crawl page URL")
                                    : new ServerException(195,
                                    "Failed to crawl page URL due to no networks");
                    runner.saveTask(true);
                    runner.onRequestError(null, mb.index, exception);
                    return;
                }
            }
        }
        runner.saveTask(true);
        runner.dispatchRequests();
    }

    /**
     * Callbacks for the page URL submission started in onTaskComplete: failures are only logged
     * with the task, and successes carry no action.
     */
    public static void onSafePageUrlsSubmitFailed(ChapterDownloadTaskRunner runner,
            Throwable throwable) {
        runner.log.warn("TaskRunner - Failed to submit page URLs for task %s", runner.task);
    }

    public static void onSafePageUrlsSubmitted(Boolean ignored) {
    }

    public static void onUnsafePageUrlsSubmitted(Boolean ignored) {
    }

    public static void onUnsafePageUrlsSubmitFailed(ChapterDownloadTaskRunner runner,
            Throwable throwable) {
        runner.log.warn("TaskRunner - Failed to submit page URLs for task %s", runner.task);
    }

    /**
     * Ends a failed crawl: the URL subscription is disposed, the round's worker subscriptions
     * cleared, and the round gets a result with code 195 when the task may not use the network or
     * a fatalError with code 480 otherwise. Either one makes shouldStop true once no worker is
     * running; with workers still active, their callbacks finish the round.
     */
    private void onPageUrlError(Throwable e) {
        log.warn(
                "TaskRunner - Task %s: Error happened while retrieving page URLs at state %s: %s. The state will be failed.",
                task, DownloadTask.describeState(task.getState()), e);
        pageUrlsSubmitted = false;
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }
        if (requestSubscriptions != null) {
            if (subscriptions.delete(requestSubscriptions)) {
                requestSubscriptions.clear();
            }
            requestSubscriptions.clear();
        }
        if (!task.isNetworkAllowed(mDownloadConfig)) {
            roundState.result = new CrawlError(195,
                    "Failed to retrieve pages due to network errors");
        } else {
            roundState.fatalError = new CrawlError(480,
                    "Cannot retrieve page URLs");
        }
        if (shouldStop()) {
            finishRound();
        }
    }

    /**
     * Mapper used by the state 0 rebuild; keeps URL, index and source from the descriptor.
     */
    public static Request toRequest(PageDescriptor mb) {
        return new Request(mb.url, mb.index, mb.source);
    }

    public static void onPageUrlRetrieveFailed(ChapterDownloadTaskRunner runner, Throwable t) {
        runner.onPageUrlError(t);
    }

    /**
     * Runs once the fetcher has emitted its last list. If the round must stop it is finished;
     * otherwise the task moves on with progressState and is saved without the chapter DAO.
     */
    public static void onPageUrlRetrieveCompleted(ChapterDownloadTaskRunner runner) {
        runner.log.info("TaskRunner - Task %s: Page URLs retrieve finished at state %s",
                runner.task,
                DownloadTask.describeState(runner.task.getState()));
        runner.pageUrlsSubmitted = false;
        runner.disposeSubscriptions();

        if (runner.shouldStop()) {
            runner.log.verbose("TaskRunner - Task %s - onPageUrlRetrieveCompleted: should stop",
                    runner.task);
            runner.finishRound();
        } else {
            runner.task.progressState();
            runner.saveTask(false);
            // Dispatch starts here only when no worker is running, since a running worker's
            // callback dispatches on its own.
            if (runner.activeWorkers.size() <= 0) {
                runner.dispatchRequests();
            }
        }
    }

    /**
     * Every failure raises both doneCount and retryCount. A ServerException that
     * DownloadHelper maps to an error aborts the task; otherwise only its code is kept and the
     * round continues. A CrawlError always aborts. Anything else becomes the round's error with
     * code 491.
     */
    private void onRequestError(Request request, int id, Throwable throwable) {
        // 491 stays the recorded code only for exceptions that are neither ServerException nor
        // CrawlError.
        int errorCode = 491;
        // Because retryCount grows on each failure, the fourth failure in a round satisfies
        // shouldStop even when every one was a non-aborting ServerException.
        roundState.doneCount++;
        roundState.retryCount++;
        if (throwable instanceof ServerException) {
            ServerException t = (ServerException) throwable;
            final CrawlError result =
                    DownloadHelper.createError(t.getStatusCode(), t.getMessage());
            // A null from DownloadHelper.createError means the status code does not abort, so only
            // the code is kept for the record.
            if (result != null) {
                log.warn(
                        "TaskRunner - Task %s: Request %d failed: %s. Aborting task...", task, id,
                        throwable.getMessage());
                roundState.result = result;
                errorCode = result.getStatusCode();
            } else {
                log.warn(
                        "TaskRunner - Task %s: Exception for request number %d: %s",
                        task, id, throwable.getMessage());
                errorCode = ((ServerException) throwable).getStatusCode();
            }
        } else if (throwable instanceof CrawlError) {
            log.warn("TaskRunner - Task %s: Request %d failed: %s. Aborting task...",
                    task, id, throwable.getMessage());
            roundState.result = (CrawlError) throwable;
            errorCode = ((CrawlError) throwable).getStatusCode();
        } else {
            log.error(null,
                    "TaskRunner - Task %s: Abnormal fatal exception for request number %d: %s",
                    task, id, throwable.getMessage());
            roundState.error = new CrawlError(491, throwable.getMessage());
        }
        // Crawl failures pass a null Request, so role and URI are recorded as null; the paused
        // flag comes from task.mControl.
        if (request != null) {
            statusRecorder.recordRequestError(
                    task.getId(),
                    request.mRole,
                    id, request.mUri, errorCode, (task.mControl == DownloadTask.CONTROL_PAUSED), task.mMangaId, throwable);
        } else {
            statusRecorder.recordRequestError(
                    task.getId(),
                    null,
                    id, null, errorCode, (task.mControl == DownloadTask.CONTROL_PAUSED), task.mMangaId, throwable);
        }
        // Removing the worker by its order before shouldStop lets the last failing worker end the
        // round.
        activeWorkers.delete(id);
        if (shouldStop()) {
            finishRound();
        } else {
            dispatchRequests();
        }
    }

    /**
     * Worker failure callback; the request's order doubles as the activeWorkers key.
     */
    public static void onRequestFailed(ChapterDownloadTaskRunner runner, Request request,
            Throwable throwable) {
        runner.onRequestError(request, request.mOrder, throwable);
    }

    /**
     * Worker success callback on the handler's scheduler: counts the success in roundState, writes
     * task.mNumRequestSuccess to the DAO, records the page with the worker's elapsed time, frees
     * the worker slot and either ends the round or dispatches the next request.
     */
    public static void onRequestSuccess(
            ChapterDownloadTaskRunner runner, Request request,
            RequestWorker.RequestResult result) {
        runner.log.info("TaskRunner - Task %s: Request %d success",
                runner.task,
                request.mOrder);
        runner.roundState.onRequestSucceeded();
        runner.chapterDao.updateSuccessCount(
                runner.task.getId(),
                runner.task.mNumRequestSuccess);
        runner.statusRecorder.recordRequestStatus(runner.task.getId(),
                request.mRole, request.mOrder,
                request.mUri,
                request.mStatus,
                result.elapsedMillis,
                runner.roundState.successCount, runner.task.mMangaId);
        int id = request.mOrder;
        runner.activeWorkers.delete(id);
        if (runner.shouldStop()) {
            runner.finishRound();
        } else {
            runner.dispatchRequests();
        }
    }

    /**
     * Records a request's status with an elapsed time of 0 and the round's current success count.
     */
    public static void saveRequestStatus(ChapterDownloadTaskRunner runner, Request request,
            DownloadTask task) {
        runner.statusRecorder.recordRequestStatus(runner.task.getId(),
                request.mRole, request.mOrder,
                request.mUri,
                request.mStatus,
                0L,
                runner.roundState.successCount, runner.task.mMangaId);
    }

    /**
     * Records the task's status, state, message and counts; the ongoing flag is the negation of
     * isFinished.
     */
    public static void saveTaskStatus(ChapterDownloadTaskRunner runner, DownloadTask task) {
        runner.statusRecorder.recordTaskStatus(
                runner.task.mMangaId, runner.task.mChapterId,
                runner.task.getId(),
                runner.task.getStatus(),
                runner.task.getState(),
                runner.task.mMsg,
                !runner.task.isFinished(),
                runner.task.getNumRequests(),
                runner.task.mNumRequestSuccess);
    }

    /**
     * Closes the current round: the URL subscription is disposed so no further lists arrive, the
     * round state is applied to the task, the task saved, and runRound called at once for the next
     * round, which may crawl, dispatch or complete according to the state it then finds.
     */
    private void finishRound() {
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }

        roundState.updateTaskState();

        // The crawl-state check reads task.mState after updateTaskState has run.
        boolean shouldResetQueue =
                task.mState == 0
                        || task.mState == 7
                        || task.mState == 3;

        // In crawl states the queue is dropped so the next crawl builds a fresh one sized from its
        // descriptors.
        if (shouldResetQueue) {
            requestQueue = null;
        }

        saveTask(false);
        runRound();
    }

    /**
     * Final cleanup, reached from runRound or from a control method when no worker is running.
     * Disposing subscriptions also disposes anything added to it later, so no further page lists
     * or worker results arrive through it.
     */
    private void onTaskComplete() {
        subscriptions.dispose();
        log.info(
                "TaskRunner - Task %s: Task completed at state %s. Cleaning-up...",
                task, DownloadTask.describeState(task.mState));
        // Only persisted tasks are marked: when the manga has specific data stored and the DAO
        // reports an active task for the chapter, mDeleted becomes 2 with the current time as the
        // auto-delete date, before the save below.
        if (task.mPersisted) {
            // Mark the chapter for scheduled auto-deletion
            if (mSettingsRepository
                    .hasSpecificData(task.mMangaId)
                    && chapterDao.hasActiveChapterTask(task.mChapterId)) {
                log.verbose("TaskRunner - onTaskComplete mark chapter as schedule delete");
                task.mDeleted = 2;
                task.mAutoDeleteDate = System.currentTimeMillis();
            }
        }
        log.verbose("TaskRunner - onTaskComplete save Task to DB");
        saveTask(false);
        // Page URLs are reported only for status 200; usesUnsafePageUrls takes precedence over
        // usesSafePageUrls, and with neither flag set nothing is sent.
        if (task.getStatus() == 200) {
            if (usesUnsafePageUrls) {
                log.verbose("TaskRunner - Submitting unsafe page URLs for task %s", task);
                final Observable request =
                        AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                                .disableSource(
                                        task.mSourceId,
                                        task.mChapterId,
                                        task.getPageUrls());
                // The computation transformer from RxTransformers picks the threads; the resulting
                // subscription is not kept, so it is not disposed with this runner.
                Observable.wrap(ObjectHelper.requireNonNull(
                        RxTransformers.getComputationTransformer(), "composer is null")
                        .apply(request))
                        .subscribe(submitted -> onUnsafePageUrlsSubmitted((Boolean) submitted),
                                error -> onUnsafePageUrlsSubmitFailed(this, (Throwable) error),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
            } else if (usesSafePageUrls) {
                log.verbose("TaskRunner - Submitting safe page URLs for task %s", task);
                final Observable request =
                        AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                                .enableSource(
                                        task.mSourceId,
                                        task.mChapterId,
                                        task.getPageUrls());
                Observable.wrap(ObjectHelper.requireNonNull(
                        RxTransformers.getComputationTransformer(), "composer is null")
                        .apply(request))
                        .subscribe(submitted -> onSafePageUrlsSubmitted((Boolean) submitted),
                                error -> onSafePageUrlsSubmitFailed(this, (Throwable) error),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
            }
        }

        // Record the task status on the handler's scheduler
        Observable source = Observable.just(task);
        // The task is emitted on the handler's scheduler to DownloadTaskConsumer; observeOn
        // schedules it, so it can run after handler.onTaskCompleted below.
        Scheduler handlerScheduler = handler.scheduler;
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(handlerScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Observable observed = new ObservableObserveOn<>(source, handlerScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        (observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed)
                .subscribe(new DownloadTaskConsumer(this),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        handler.onTaskCompleted(task);
    }

    /**
     * The parameter is the new worker pool size: it is stored in indexHolder and dispatch runs at
     * once, so a larger pool starts extra workers immediately. roundState must exist, so this
     * depends on execute having run.
     */
    @Override
    public final void setState(int state) {
        log.debug("TaskRunner - Task %s: Update worker pool size: %d ", task, state);
        indexHolder.setIndex(state);
        dispatchRequests();
    }

    /**
     * @return True if there is some request dispatched, false otherwise
     */
    private boolean dispatchRequests() {
        // Takes requests off the queue and starts workers until the round must stop or
        // activeWorkers reaches the pool size in indexHolder. Requests already in a success status
        // are counted and handed to ChapterDownloadTaskRequestConsumer without a worker. Returns
        // true when a worker was started in this call, except on an empty take.
        boolean dispatched = false;
        try {
            while (true) {
                if ((roundState.control == 2
                        || roundState.control == 1
                        || roundState.control == 3
                        || roundState.isRoundFinished()
                        || roundState.error != null
                        || roundState.result != null
                        || roundState.fatalError != null
                        || roundState.retryCount >= 4
                ) || !requestQueue.isEmpty()
                        || (activeWorkers.size() >= indexHolder.getIndex())) {
                    // Before returning, the round is finished if no worker remains; otherwise a
                    // later worker callback repeats this check.
                    if (shouldStop()) {
                        finishRound();
                    }
                    return dispatched;
                }
                Pair<Integer, Request> requestPair = requestQueue.take();
                // An empty take ends the loop with false, even when workers were started earlier
                // in this call.
                if (requestPair == null) {
                    return false;
                }

                Request aRequest = requestPair.second;
                if (DownloadStatus.isSuccessStatus(aRequest.mStatus)) {
                    log.debug("TaskRunner - Task %d: Request %d already completed successfully",
                            task.mId,
                            aRequest.mOrder);
                    // An already successful request counts toward the round at once and is
                    // delivered on the handler's scheduler, then the loop moves on without
                    // occupying a worker slot.
                    roundState.onRequestSucceeded();
                    Observable source = Observable.just(task);
                    Scheduler handlerScheduler = handler.scheduler;
                    int bufferSize = Observable.bufferSize();
                    Observable observed = source.observeOn(handlerScheduler);
                    observed.subscribe(
                            new ChapterDownloadTaskRequestConsumer(this, aRequest),
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer());
                    continue;
                }

                // Requests are non-resumable in states 2, 5 and 9, the same states in which
                // runRound clears the queue.
                aRequest.resumable = task.mState != 2
                        && task.mState != 5
                        && task.mState != 9;
                RequestWorker worker = new RequestWorker(task.mId,
                        aRequest,
                        task.getRequestHeaders(),
                        errorPageHashes);
                // Registered under the request's order before subscribing, so the slot counts
                // against the pool size and cancelWorkers can reach it while the call runs.
                activeWorkers.put(aRequest.mOrder, worker);
                log.debug("TaskRunner - Task %d: Submitting request %d ", task.mId,
                        aRequest.mOrder);
                // Run the worker on the io scheduler, deliver on the handler's scheduler
                Observable source = Observable.fromCallable(worker);
                // The worker runs as a callable on the io scheduler and its result or error is
                // delivered on the handler's scheduler to onRequestSuccess or onRequestFailed.
                Scheduler ioScheduler = Schedulers.io();
                Observable subscribedOn = source.subscribeOn(ioScheduler);
                Scheduler handlerScheduler = handler.scheduler;
                int bufferSize = Observable.bufferSize();
                Observable observed = subscribedOn.observeOn(handlerScheduler);
                final Disposable subscription =
                        observed.subscribe(
                                (r) -> onRequestSuccess(this, aRequest,
                                        (RequestWorker.RequestResult) r),
                                (r) -> onRequestFailed(this, aRequest, (Throwable) r),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
                // Kept in the round's composite so the next runRound clears it, and that composite
                // sits in subscriptions for onTaskComplete.
                requestSubscriptions.add(subscription);
                subscriptions.add(requestSubscriptions);
                dispatched = true;
            }
        } catch (Exception e) {
            // Any exception inside the loop becomes a round error with code 491 and finishes the
            // round at once.
            log.error(e, "TaskRunner - Unexpected error %s. Must stop the task!", e);
            roundState.error = new CrawlError(491, e.getMessage());
            finishRound();
            dispatched = false;
        }
        return dispatched;
    }

    /**
     * Preempts the task with control code 3. Like release and cancel, it clears running, stores
     * the code for runRound's check and in roundState for shouldStop, disposes the URL
     * subscription and signals every worker. With no worker running it completes the task now;
     * otherwise each worker's callback sees the control code through shouldStop and finishes the
     * round.
     */
    @Override
    public final void start() {
        log.debug("TaskRunner - Task %d: Preempting task %s", task.mId, task.mChapterName);
        running = false;
        controlState = 3;
        roundState.control = controlState;
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }
        if (cancelWorkers() == 0) {
            onTaskComplete();
        }
    }

    /**
     * Pauses the task with control code 1; otherwise the same sequence as start.
     */
    @Override
    public final void release() {
        log.debug("TaskRunner - Task %d: Pausing task %s", task.mId, task.mChapterName);
        running = false;
        controlState = 1;
        roundState.control = controlState;
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }
        if (cancelWorkers() == 0) {
            onTaskComplete();
        }
    }

    /**
     * Cancels with control code 2 and also writes 2 into task.mControl, so it is saved with the
     * task.
     */
    @Override
    public final void cancel() {
        log.debug("TaskRunner - Task %d: Cancelling task %s", task.mId, task.mChapterName);
        task.mControl = 2;
        running = false;
        controlState = 2;
        roundState.control = controlState;
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }
        if (cancelWorkers() == 0) {
            onTaskComplete();
        }
    }

    /**
     * Sets stopRequested on each worker and cancels its in-flight call if one exists. Workers stay
     * in activeWorkers until their own callbacks delete them; the count of workers signalled is
     * returned, and zero lets the caller complete the task itself.
     */
    private int cancelWorkers() {
        int requestCount = 0;
        for (int i = 0, size = activeWorkers.size(); i < size; i++) {
            int key = activeWorkers.keyAt(i);
            RequestWorker worker = activeWorkers.get(key);
            if (worker != null) {
                worker.stopRequested = true;
                if (worker.callResponse != null) {
                    worker.callResponse.cancel();
                }
                requestCount++;
            }
        }
        return requestCount;
    }

    /**
     * Saves the task through the handler's download store, logging any failure; with insertMissing
     * true it also saves through the chapter DAO and ignores its errors. The URL crawl paths pass
     * true, round and completion saves pass false.
     */
    private void saveTask(boolean insertMissing) {
        try {
            handler.downloadStore.saveTasks(Collections.singletonList(task));
        } catch (Exception e) {
            handler.logger.warn("DownloadHandler - Cannot update DownloadTask to DB");
        }
        if (insertMissing) {
            try {
                chapterDao.saveTasks(Collections.singletonList(task));
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    private void disposeSubscriptions() {
        if (pageUrlSubscription != null) {
            if (subscriptions.delete(pageUrlSubscription)) {
                pageUrlSubscription.dispose();
            }
            pageUrlSubscription.dispose();
        }
    }

    /**
     * Records the page filenames and requests once per crawl: as new pages in state 0, as updated
     * pages in any other state.
     */
    private void submitPages(List<String> filenames, List<Request> requests) {
        if (!pageUrlsSubmitted) {
            if (task.getState() == 0) {
                statusRecorder.recordPagesNew(
                        task.getId(),
                        task.mChapterId,
                        task.getState(),
                        filenames,
                        requests);
            } else {
                statusRecorder.recordPagesUpdated(
                        task.getId(),
                        task.mChapterId,
                        task.getState(),
                        filenames,
                        requests);
            }
            pageUrlsSubmitted = true;
        }
    }
}
