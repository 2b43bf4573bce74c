/*
 * Coordinates an initial sync over two sync sources, favorites and recents, as RxJava streams.
 * buildSyncObservable zips each source's getSyncData into a list of InitialSyncData. A caller
 * passes that list to startSync or startSyncFlatMap, which weight each source by its share of all
 * local plus remote items, run each source's sync stream on the io scheduler, and zip the results.
 * Progress is a running total kept under lock and published to RxSubjects' base subject, as are
 * the completion and failure events. The active subscription lives in disposables; the result
 * handlers dispose it and the start methods replace it once disposed.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.cognito.internal.util.StringUtils;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InitialSyncHandler {
    /**
     * Running total of progress, written only inside synchronized (lock) and reset to 0 at the
     * start of each run.
     */
    private double progress;
    private final Logger logger = Logger.createLogger().tag("InitialSyncHandler").reset();
    /**
     * Each source is built with this handler and its own AppSyncServiceImpl and cache service.
     */
    public final InitialSyncFavoriteManager favoriteSync = new InitialSyncFavoriteManager(this, new AppSyncServiceImpl(), new FavoriteCacheService());
    public final RecentInitialSync recentSync = new RecentInitialSync(this, (AppSyncOperation) new AppSyncServiceImpl(), new RecentCacheService2());
    private final Object lock = new Object();
    /**
     * Holds the current run's subscription; it is not final because a disposed composite is
     * replaced at the next start.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This order is the order of results in buildSyncObservable's list: favorites first, then
     * recents.
     */
    public final ArrayList<SyncSource> syncManagers = CollectionsKt.arrayListOf(new SyncSource[]{(SyncSource) favoriteSync, (SyncSource) recentSync});

    public final void logSyncError(Throwable e) {
        // String concatenation turns a null message into "null".
        logger.error(e, "INITIAL_SYNC - " + e.getMessage());
    }

    public static final void resetFlags(InitialSyncHandler handler) {
        // Marks a full initial sync as done and clears the retry, triggered and failed markers;
        // both success handlers call this.
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("user-already-do-full-initial-sync", true);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("retry-sync-showing", false);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-triggered", false);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-failed", false);
    }

    public final void addProgress(double d) {
        Logger2.INSTANCE.log("INITIAL_SYNC_PROGRESS: Before ".concat(String.valueOf(this.progress)), new Object[0]);
        // Adding and publishing under one lock makes each emitted DoubleValue carry a total that
        // includes every earlier addition, in the order the additions happened.
        synchronized (this.lock) {
            this.progress += d;
            DoubleValue progressEvent = new DoubleValue(this.progress);
            RxSubjects fa = RxSubjects.INSTANCE;
            RxSubjects.getBaseSubject().onNext(progressEvent);
            Unit w = Unit.INSTANCE;
        }
        Logger2.INSTANCE.log("INITIAL_SYNC_PROGRESS: after ".concat(String.valueOf(this.progress)), new Object[0]);
    }

    public final Observable<List<InitialSyncData>> buildSyncObservable() {
        // First pairs each source with its data stream, then pulls out just the streams to zip.
        ArrayList<InitialSyncObservableData> arrayList = new ArrayList<>();
        for (SyncSource syncSource : this.syncManagers) {
            arrayList.add(new InitialSyncObservableData(syncSource, syncSource.getSyncData()));
        }
        ArrayList arrayList2 = new ArrayList();
        for (InitialSyncObservableData initialSyncObservableData : arrayList) {
            arrayList2.add(initialSyncObservableData.syncDataObservable);
        }
        // zip emits one list once every source has emitted, and an error from either source ends
        // it with that error.
        Observable<List<InitialSyncData>> zip = Observable.zip((Iterable) arrayList2, ListCollector.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(zip, "Observable.zip(observabl\u2026turn@zip result\n        }");
        return zip;
    }

    // Checks each manager for pending work first, then syncs it without local data.
    public final void startSyncFlatMap(List<InitialSyncData> list, InitialSyncService initialSyncService, int i) {
        double total;
        InitialSyncService initialSyncService2 = initialSyncService;
        Intrinsics.checkNotNullParameter(initialSyncService2, "service");
        // Progress is reset to 0 and that 0 is published through addProgress, so subscribers see
        // the new run start before any source reports.
        synchronized (this.lock) {
            this.progress = 0.0d;
            Unit w = Unit.INSTANCE;
        }
        addProgress(0.0d);
        double d2 = 0.0d;
        if (list != null) {
            total = 0.0d;
            // total counts every local and remote item of every source; for a null list it stays 0
            // and no streams are built.
            for (InitialSyncData initialSyncData : list) {
                total += (double) (initialSyncData.localCount + initialSyncData.remoteCount);
            }
        } else {
            total = 0.0d;
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (InitialSyncData initialSyncData2 : list) {
                double share = d2;
                // Example: favorites with 10 local and 30 remote, and recents with 0 local and 60
                // remote, give a total of 100 and weights 0.4 and 0.6. When total is 0, every
                // weight stays 0 and no division happens.
                if (total != share) {
                    share = ((double) (initialSyncData2.localCount + initialSyncData2.remoteCount)) / total;
                }
                // Copied into a final local because the anonymous Function below captures it, and
                // share is reassigned.
                final double weight = share;
                InitialSyncManager initialSyncManager = initialSyncData2.manager;
                SyncSource syncSource;
                // Any other manager value throws NoWhenBranchMatchedException before anything is
                // subscribed.
                switch (initialSyncManager) {
                    case INITIAL_SYNC_FAVORITE_MANAGER:
                        syncSource = this.favoriteSync;
                        break;
                    case INITIAL_SYNC_RECENT_MANAGER:
                        syncSource = this.recentSync;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                final SyncSource syncSource2 = syncSource;
                final InitialSyncData initialSyncData3 = initialSyncData2;
                // Each value checkPending emits starts one sync of this source; the emitted
                // Boolean is not looked at, so a false still triggers a sync. flatMap does not
                // delay errors and does not limit concurrency.
                Observable flatMap = syncSource2.checkPending().flatMap((Function) new Function<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Boolean bool) {
                        Intrinsics.checkNotNullParameter(bool, "it");
                        return syncSource2.sync(false, weight, initialSyncData3.remoteCount);
                    }
                }, false, Integer.MAX_VALUE, Observable.bufferSize());
                Intrinsics.checkNotNullExpressionValue(flatMap, "sync.flatMap { manager.i\u2026alSyncData.remoteCount) }");
                Scheduler io = Schedulers.io();
                // subscribeOn(io) starts each source's chain on an io thread, so the sources run
                // at the same time rather than one after another.
                flatMap = flatMap.subscribeOn(io);
                arrayList.add(flatMap);
                d2 = 0.0d;
            }
        }
        // zip pairs the nth emission of every source and ends when any source completes or errors.
        // AllTrueCombiner's Boolean is passed on, but the success handler does not inspect it, so
        // false is handled like true.
        Observable zip = Observable.zip((Iterable) arrayList, (Function) AllTrueCombiner.INSTANCE);
        Scheduler io2 = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        // Handlers run on an io thread, not on the caller's thread.
        zip = zip.observeOn(io2);
        // With no sources the zip completes without emitting and only the empty completion action
        // runs, so neither handler fires.
        Disposable subscribe = zip.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                // Runs for each zipped emission: it dismisses notification 1, records success
                // through resetFlags, publishes EmptyValueL and disposes the run's subscriptions,
                // which stops further emissions.
                initialSyncService2.dismissNotification(1);
                resetFlags(InitialSyncHandler.this);
                RxSubjects fa = RxSubjects.INSTANCE;
                RxSubjects.getBaseSubject().onNext(new EmptyValueL());
                if (!InitialSyncHandler.this.disposables.isDisposed()) {
                    InitialSyncHandler.this.disposables.dispose();
                }
            }
        }, (Consumer) new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                // Error path: it dismisses the same notification, records the failure through
                // onSyncError and publishes EmptyValueG instead of EmptyValueL.
                Throwable th = (Throwable) obj;
                initialSyncService2.dismissNotification(1);
                Intrinsics.checkNotNullExpressionValue(th, "it");
                onSyncError(th);
                RxSubjects fa = RxSubjects.INSTANCE;
                RxSubjects.getBaseSubject().onNext(new EmptyValueG());
                if (!InitialSyncHandler.this.disposables.isDisposed()) {
                    InitialSyncHandler.this.disposables.dispose();
                }
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Adding to a disposed CompositeDisposable disposes the new subscription at once, so a
        // composite disposed by an earlier run is replaced first.
        if (this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(subscribe);
    }

    // Syncs every manager directly, passing whether local data exists.
    public final void startSync(List<InitialSyncData> list, InitialSyncService initialSyncService, int i) {
        // Apart from how each source's stream is built, the steps match startSyncFlatMap: reset
        // and publish progress 0, weight by item share, zip on io, and use the same success and
        // error handlers.
        double total;
        InitialSyncService initialSyncService2 = initialSyncService;
        Intrinsics.checkNotNullParameter(initialSyncService2, "service");
        synchronized (this.lock) {
            this.progress = 0.0d;
            Unit w = Unit.INSTANCE;
        }
        addProgress(0.0d);
        double d2 = 0.0d;
        if (list != null) {
            total = 0.0d;
            for (InitialSyncData initialSyncData : list) {
                total += (double) (initialSyncData.localCount + initialSyncData.remoteCount);
            }
        } else {
            total = 0.0d;
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (InitialSyncData initialSyncData2 : list) {
                double share = d2;
                if (total != share) {
                    double count = (double) (initialSyncData2.localCount + initialSyncData2.remoteCount);
                    share = count / total;
                }
                InitialSyncManager initialSyncManager = initialSyncData2.manager;
                SyncSource syncSource;
                switch (initialSyncManager) {
                    case INITIAL_SYNC_FAVORITE_MANAGER:
                        syncSource = this.favoriteSync;
                        break;
                    case INITIAL_SYNC_RECENT_MANAGER:
                        syncSource = this.recentSync;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();

                }
                SyncSource syncSource2 = syncSource;
                // Any positive localCount counts as local data. In the earlier example, recents
                // with 0 local and 60 remote call sync(false, 0.6, 60).
                boolean localExist = initialSyncData2.localCount > 0;
                Observable b = syncSource2.sync(localExist, share, initialSyncData2.remoteCount);
                Scheduler a = Schedulers.io();
                Observable subscribeOn = b.subscribeOn(a);
                arrayList.add(subscribeOn);
                d2 = 0.0d;
            }
        }
        // The first source to complete or fail ends the zip for all sources; a failure goes to the
        // error handler below.
        Observable b = Observable.zip((Iterable) arrayList, (Function) BooleanAllCombiner.INSTANCE);
        Scheduler a = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        Disposable subscribe = b.observeOn(a).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                initialSyncService2.dismissNotification(1);
                resetFlags(InitialSyncHandler.this);
                RxSubjects fa = RxSubjects.INSTANCE;
                RxSubjects.getBaseSubject().onNext(new EmptyValueL());
                if (!InitialSyncHandler.this.disposables.isDisposed()) {
                    InitialSyncHandler.this.disposables.dispose();
                }
            }
        }, (Consumer) new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                initialSyncService2.dismissNotification(1);
                Intrinsics.checkNotNullExpressionValue(th, "it");
                onSyncError(th);
                RxSubjects fa = RxSubjects.INSTANCE;
                RxSubjects.getBaseSubject().onNext(new EmptyValueG());
                if (!InitialSyncHandler.this.disposables.isDisposed()) {
                    InitialSyncHandler.this.disposables.dispose();
                }
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        if (this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(subscribe);
    }

    /**
     * Records a failed initial sync in the settings markers, clears the triggered and
     * retry-showing markers, and writes a description of the error to the SyncError file.
     */
    public static void onSyncError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-failed", true);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("retry-sync-showing", false);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-triggered", false);
        String message = th.getMessage();
        if (StringUtils.isEmpty(message)) {
            // Without a message, report where the error was raised instead.
            StackTraceElement[] stackTrace = th.getStackTrace();
            if (stackTrace.length == 0) {
                // For example, an exception with no message and no stack frames is recorded by its
                // class name alone.
                message = th.getClass().getName();
            } else {
                StackTraceElement stackTraceElement = stackTrace[0];
                // The first element of the stack trace is its top frame, the throw site.
                StringBuilder stringBuilder = new StringBuilder("Class name: ");
                Intrinsics.checkNotNullExpressionValue(stackTraceElement, "s");
                // Produces text such as "Class name: a.b.C method name: run line number: 42"; the
                // line number is negative when the frame has none.
                message = stringBuilder.append(stackTraceElement.getClassName()).append(" method name: ").append(stackTraceElement.getMethodName()).append(" line number: ").append(stackTraceElement.getLineNumber()).toString();
            }
        }
        // A message that is present is written as it is.
        FileCache.writeFile("SyncError", message);
    }
}
