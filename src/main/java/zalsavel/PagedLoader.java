/*
 * Drives incremental loading of a fixed id list. loadPage asks the subclass for the next slice,
 * which advances offset, then fetches it with fetchData and converts the response into results.
 * When a page yields fewer items than asked and ids remain, loadPage calls itself for the rest.
 * loadMore blocks overlapping loads, subscribes on the io scheduler and reports through the status
 * and moreState LiveData. reload clears results and offset, then returns an unsubscribed page
 * observable. offset and results are shared mutable state, changed both while the chain is built
 * and inside its callbacks.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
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
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public abstract class PagedLoader<I, T, R> extends MangaBase {
    /**
     * Receives SUCCESS when a loadMore chain emits its final Boolean.
     */
    final MutableLiveData<LoadState> status;
    public final List<I> ids;
    public final MutableLiveData<VisibilityState> moreState;
    public CompositeDisposable disposables;
    /**
     * Set when loadMore starts a load; cleared when that load completes or fails.
     */
    private final AtomicBoolean loadingMore = new AtomicBoolean(false);
    public final List<I> getIds() {
        return ids;
    }

    protected final int getOffset() {
        return offset;
    }

    protected final void setOffset(int value) {
        offset = value;
    }

    /**
     * Index of the first id not yet requested. Subclasses clamp it, so it stays within
     * 0..ids.size().
     */
    int offset;
    /**
     * Results and offset are reset at once. The first slice is also taken immediately inside
     * loadPage, but fetching happens only when the caller subscribes. Unlike loadMore, this does
     * not set loadingMore.
     */
    public final Observable<Boolean> reload(final int count) {
        results.clear();
        offset = 0;
        return loadPage(count);
    }

    private final Observable<Boolean> loadPage(final int count) {
        moreState.postValue(VisibilityState.LOADING);
        final ArrayList<I> requestIds = new ArrayList<>();
        // Captured before nextPageIds moves offset, so a fetch error can roll offset back to the
        // start of this page.
        final int startOffset = offset;
        // nextPageIds runs now, while the observable is being built, not on subscription. For
        // example, with offset 0, count 10 and 25 ids, offset is already 10 and requestIds is
        // filled before anything is fetched.
        Observable<Boolean> observable = Observable.just(nextPageIds(count, requestIds)).flatMap(
                (new Function<List<String>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(List<String> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return fetchData(it).doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // Rolling back lets the same ids be requested on the next attempt;
                                // the error still flows on to the subscriber.
                                offset = startOffset;
                            }
                        });
                    }
                }), false, Integer.MAX_VALUE, Observable.bufferSize()
        ).flatMap(
                (new Function<T, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(T it) {
                        // delta is the number of items this page added after convert dropped
                        // unmatched ids.
                        int oldSize = PagedLoader.this.results.size();
                        PagedLoader.this.results.addAll(PagedLoader.this.convert(requestIds, it));
                        int delta = PagedLoader.this.results.size() - oldSize;
                        Observable<Boolean> next;
                        // Keep loading while the page came up short and ids remain
                        if (!(delta < count)  || !(offset < ids.size() ) ) {
                            // SHOW while ids remain past offset, HIDE once all are consumed. The
                            // same Boolean is emitted to the subscriber.
                            final boolean shouldShowLoadMore = ids.size() > offset;
                            moreState.postValue(shouldShowLoadMore ? VisibilityState.SHOW : VisibilityState.HIDE);
                            next = Observable.just(shouldShowLoadMore);
                        } else {
                            // The nested call takes its slice immediately and captures its own
                            // startOffset. A later error rolls back only that slice, while results
                            // from earlier pages stay.
                            next = loadPage(count - delta);
                        }
                        return next;
                    }
                }), false, Integer.MAX_VALUE, Observable.bufferSize()
        );
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(requestI\u2026ldShowLoadMore)\n        }");
        return observable;
    }
    
    public final void loadMore(int count) {
        // A second load does not start while moreState reads LOADING or a load is in flight.
        if (moreState.getValue() == VisibilityState.LOADING) {
            return;
        }
        // compareAndSet makes the check and the claim a single step. postValue updates moreState
        // asynchronously, so the LOADING check above can lag behind.
        if (!loadingMore.compareAndSet(false, true)) {
            return;
        }
        // Created lazily on the first load; each load's subscription is added here, and nothing in
        // this class disposes it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        CompositeDisposable composite = disposables;
        if (composite != null) {
            // Building the page already posts LOADING and advances offset before the subscription
            // below.
            Observable<Boolean> observable = loadPage(count);
            // subscribeOn(...) and observeOn(...) spelled out, each passing the assembly hook
            Scheduler subscribeScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
            Observable<Boolean> subscribedOn = new ObservableSubscribeOn<>(observable, subscribeScheduler);
            Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
            // RxJavaPlugins.onAssembly is applied only when an assembly hook is registered;
            // otherwise the operator is used as is.
            Observable<Boolean> hookedSubscribedOn = subscribeHook != null ? (Observable<Boolean>) RxJavaPlugins.onAssembly(subscribedOn) : subscribedOn;
            Scheduler observeScheduler = Schedulers.io();
            int bufferSize = Observable.bufferSize();
            ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // delayError is false, so an error is delivered without waiting for buffered values.
            Observable<Boolean> observedOn = new ObservableObserveOn<>(hookedSubscribedOn, observeScheduler, false, bufferSize);
            Function observeHook = RxJavaPlugins.getOnObservableAssembly();
            composite.add((observeHook != null ? (Observable<Boolean>) RxJavaPlugins.onAssembly(observedOn) : observedOn).subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public final void accept(Boolean it) {
                            // Each chain emits a single Boolean, since every flatMap stage maps to
                            // one value, so SUCCESS is posted once per load.
                            status.postValue(LoadState.SUCCESS);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            // FAIL replaces LOADING, so a later loadMore can retry. offset was
                            // moved back to the ids that failed.
                            loadingMore.set(false);
                            moreState.postValue(VisibilityState.FAIL);
                        }
                    },
                    new Action() {
                        @Override
                        public void run() {
                            // On completion only the flag is cleared; moreState was already set to
                            // SHOW or HIDE inside loadPage.
                            loadingMore.set(false);
                        }
                    },
                    Functions.emptyConsumer()
            ));
        }
    }
    /**
     * Accumulates converted items across pages until reload clears it.
     */
    public final ArrayList<R> results;
    /**
     * Receives the same requestIds list that nextPageIds filled for this page, together with the
     * fetched response.
     */
    protected abstract ArrayList<R> convert(ArrayList<I> requestIds, T response);
    /**
     * Must advance offset, add the slice to requests, and return the ids to pass to fetchData.
     */
    protected abstract List<String> nextPageIds(int count, ArrayList<I> requests);
    protected abstract Observable<T> fetchData(List<String> ids);
    
    public PagedLoader(List<? extends I> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
        // Unchecked cast; the caller's list is stored by reference, so later changes to it change
        // what pages see.
        this.ids = (List<I>) ids;
        this.status = status;
        this.moreState = moreState;
        results = new ArrayList<>();
    }
}
