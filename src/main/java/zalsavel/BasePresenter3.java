/*
 * Loads a list of SlotCollection pages from the subclass's fetchSource, keeps the merged list in
 * items, and turns it into an AdapterContext for the view. loadSource subscribes on the io
 * scheduler and then keeps, clears or merges items before calling generateMasterList. That method
 * runs cookData, which gathers extras and blocks on produceMasterList and the subclass's
 * buildMasterList. The loading flag stops a second load while one runs. Item and view updates
 * happen under the presenter's monitor. Every subscription goes into one CompositeDisposable that
 * onDestroy clears.
 */
package zalsavel;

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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BasePresenter3 implements PresenterContract.Presenter {

    private final static Logger log = Logger.createLogger().tag("Base-Presenter").reset();
    /**
     * Set while a fetch or master-list build is in flight; load, loadWithPayload and loadSource do
     * nothing while it is true. Cleared on completion, on error and in onDestroy.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * True from refresh until that load completes, fails or the presenter is destroyed; subclasses
     * read it through isForced.
     */
    private final AtomicBoolean forced = new AtomicBoolean(false);

    public final PresenterContract.PresenterView<PresenterContract.Presenter> view;
    public final CompositeDisposable subscriptions;

    /**
     * Current merged slot list; volatile because io-thread callbacks swap it while start, rebuild
     * and load read it.
     */
    volatile List<SlotCollection> items = new ArrayList<>();
    private AtomicInteger pageIndex = new AtomicInteger(0);
    private boolean hasMore = true;
    /**
     * View version at the last non-empty replaceData. It starts at -1000, so a first start with
     * items already held rebuilds unless the view reports that same version.
     */
    private int cachedVersion = -1000;

    /**
     * Reload hook for a paged list: restarts from the first page without showing the loading
     * indicator.
     */
    public CursorPagedList.Reloader reloader = () -> {
        load(false);
    };

    public BasePresenter3(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        this.view = view;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * With no items yet, fetches with the loading indicator shown. With items held, it only
     * rebuilds when the view version has changed since the last replaceData.
     */
    @Override
    public void start() {

        if (items == null || items.isEmpty()) {
            this.loadSource(true, null);
        } else {
            if (cachedVersion != view.getVersion()) {
                generateMasterList(items, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every pending fetch and build; the flags are reset so a later start or
        // load is not blocked.
        subscriptions.clear();
        loading.set(false);
        forced.set(false);
    }

    @Override
    public final PresenterContract.PresenterView<PresenterContract.Presenter> getView() {
        return this.view;
    }

    @Override
    public void load(boolean show) {

        // Ignored while a load runs; otherwise the page index returns to 0 and a fresh fetch
        // starts with no payload.
        if (!loading.get()) {
            pageIndex.set(0);
            loadSource(show, null);
        }
    }

    @Override
    public final void refresh(boolean main) {

        // Marks the load as forced before delegating; if a load is already running, load does
        // nothing and forced stays set until that load ends.
        forced.set(true);
        load(true);
    }

    /**
     * Like load, but the payload reaches generateMasterList, so cookData asks prepareExtras
     * instead of fetchExtras.
     */
    protected final void loadWithPayload(boolean show, Object payload) {

        if (!loading.get()) {
            pageIndex.set(0);
            loadSource(show, payload);
        }
    }

    private void loadSource(boolean show, Object obj) {

        // Checked again here because forceLoad reaches this method without going through load.
        if (!loading.get()) {

            if (show) {
                view.setLoading(true);
            }

            loading.set(true);
            pageIndex.get();

            Observable<ChapterListResponse> source = fetchSource();
            Scheduler subscribeScheduler = Schedulers.io();
            Observable subscribedSource = source.subscribeOn(subscribeScheduler);
            Scheduler observeScheduler = Schedulers.io();
            int bufferSize = Observable.bufferSize();
            // Both subscription and observation use the io scheduler, so the consumers below run
            // off the main thread.
            Observable observedSource = subscribedSource.observeOn(observeScheduler);

            Disposable subscription = observedSource.subscribe((Consumer<ChapterListResponse>) iq -> {
                        synchronized (BasePresenter3.this) {
                            // A null response rebuilds from the items already held.
                            if (iq == null) {
                                log.info("PLEASE DONT RESPONSE NULL. I DON'T KNOW HOW TO PROCESS IT :(");
                                generateMasterList(items, obj);
                            } else if (iq.slots == null || iq.slots.isEmpty()) {
                                // An empty page flagged reset drops every held item, so the
                                // rebuild starts from an empty list.
                                if (iq.reset) {
                                    items = new ArrayList<>();
                                }
                                generateMasterList(items, obj);
                            } else {
                                // Non-empty pages are merged, and mergeResponse triggers the
                                // rebuild itself.
                                mergeResponse(iq, obj);
                            }
                        }

                    }, (Consumer<Throwable>) e -> {
                        // On failure both flags and both indicators are reset before the error
                        // reaches the view.
                        loading.set(false);
                        forced.set(false);
                        view.setLoading(false);
                        view.setRefreshing(false);
                        view.showError(e);
                    }, () -> {
                        // Completion only clears the flags and leaves the loading and refreshing
                        // indicators as they are.
                        loading.set(false);
                        forced.set(false);
                    }, Functions.emptyConsumer());
            subscriptions.add(subscription);
        }
    }

    protected abstract Observable<ChapterListResponse> fetchSource();

    /**
     * Starts a fetch without resetting the page index, as long as no load is running.
     */
    public final void forceLoad() {
        loadSource(true, null);
    }

    /**
     * Builds a new list and does not edit items in place. Example: items [A, B] and slots [C,
     * null, D] give [A', B', C, D]. With prepend set the result is [C, D, A', B'], and with reset
     * it is [C, D]. A' is A.copyOnce(), and null slots are dropped.
     */
    private void mergeResponse(ChapterListResponse iq, Object obj) {

        int oldSize = items.size();

        if (iq.reset) {
            pageIndex.set(0);
            oldSize = 0;
        }

        List<SlotCollection> slots = iq.slots == null
                ? new ArrayList<>()
                : iq.slots;

        List<SlotCollection> nextData = new ArrayList<>(oldSize + 1);
        if (iq.prepend) {
            for (SlotCollection obj2 : slots) {
                if (obj2 != null) nextData.add(obj2);
            }
            for (int i = 0; i < oldSize; i++) {
                final SlotCollection nextItem = (SlotCollection) items.get(i).copyOnce();
                nextData.add(nextItem);
            }
        } else {
            for (int i = 0; i < oldSize; i++) {
                final SlotCollection nextItem = (SlotCollection) items.get(i).copyOnce();
                nextData.add(nextItem);
            }
            for (SlotCollection obj2 : slots) {
                if (obj2 != null) nextData.add(obj2);
            }
        }

        items = nextData;
        // hasMore follows endReached of the latest page only.
        hasMore = !iq.endReached;

        generateMasterList(nextData, obj);
    }

    @Override
    public final void rebuild() {
        generateMasterList(items, null);
    }

    /**
     * Sets loading for the duration of the build, so loads requested meanwhile are ignored;
     * completion or error clears it.
     */
    private void generateMasterList(final List<SlotCollection> data, final Object obj) {

        log.warn("generateMasterList on " + Thread.currentThread().getName());
        loading.set(true);

        Observable<AdapterContext> source = cookDataObservable(data, obj);
        Scheduler subscribeScheduler = Schedulers.io();
        Observable subscribedSource = source.subscribeOn(subscribeScheduler);
        Scheduler observeScheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        Observable observedSource = subscribedSource.observeOn(observeScheduler);

        Disposable subscription = observedSource.subscribe((Consumer<AdapterContext>) is -> {
                    log.warn("generateMasterList observe on " + Thread.currentThread().getName());
                    synchronized (BasePresenter3.this) {
                        // onMasterListLoaded hears every result, including a null or empty
                        // context; cachedVersion only moves on a non-empty replace.
                        if (is == null || is.size() == 0) {
                            view.showEmpty();
                            onMasterListLoaded(is);
                        } else {
                            view.replaceData(is);
                            cachedVersion = view.getVersion();
                            onMasterListLoaded(is);
                        }

                    }
                }, (Consumer<Throwable>) e -> {
                    loading.set(false);
                    view.showError(e);
                    // Subclasses receive null after a failed build.
                    onMasterListLoaded(null);
                }, () -> loading.set(false), Functions.emptyConsumer());
        subscriptions.add(subscription);
    }

    /**
     * Hook run on an io thread while the presenter's monitor is held; empty by default.
     */
    public void onMasterListLoaded(AdapterContext data) {
    }

    private Observable<AdapterContext> cookDataObservable(final List<SlotCollection> data, final Object obj) {
        log.warn("cookData on " + Thread.currentThread().getName());
        // fromCallable defers cookData until subscription, so it runs on the io thread chosen in
        // generateMasterList.
        return Observable.fromCallable(() -> cookData(obj, data));
    }

    private AdapterContext cookData(final Object obj, final List<SlotCollection> data) throws Exception {
        // Holds the presenter's monitor while blocking on extras and the build, so response
        // handling and view updates for other loads wait for it.
        synchronized (BasePresenter3.this) {
            log.warn("Observable in cookData on " + Thread.currentThread().getName());
            Observable<List<ItemWrapper>> extrasO;
            // A payload means a partial update through prepareExtras, which by default behaves
            // like fetchExtras.
            if (obj != null) {   //  if there is something to update
                extrasO = prepareExtras(data, obj);
            } else {   //  full reload
                extrasO = fetchExtras(data);
            }
            // A null extras observable gives null extras; otherwise only the first emitted list is
            // used.
            List<ItemWrapper> extras = extrasO == null ? null : extrasO.blockingFirst();

            return produceMasterList(data, extras).blockingFirst();
        }
    }

    protected abstract Observable<List<ItemWrapper>> fetchExtras(final List<SlotCollection> data);

    protected Observable<List<ItemWrapper>> prepareExtras(final List<SlotCollection> data, Object obj) {
        return fetchExtras(data);
    }

    public Observable<AdapterContext> produceMasterList(final List<SlotCollection> data, final List<ItemWrapper> extras) {
        log.warn("callProduceMasterList on " + Thread.currentThread().getName());
        boolean emptyResult = isEmptyResult(extras, data);

        // Columns come from view.getSpanSize given the view's current version; the footer item
        // comes from getCachePolicy, told whether the result is empty.
        return buildMasterList(data, extras, getSectionConfig(), getCachePolicy(emptyResult), view.getSpanSize(view.getVersion()));
    }

    protected abstract Observable<AdapterContext> buildMasterList(final List<SlotCollection> data, final List<ItemWrapper> extras, final PagingParams cfg, SingleItemList.SingleItem footerView, int columns);

    /**
     * Optional hook; a null return is passed straight to buildMasterList.
     */
    protected PagingParams getSectionConfig() {
        return null;
    }

    protected SingleItemList.SingleItem getCachePolicy(boolean emptyResult) {
        return null;
    }

    /**
     * Empty means no extras and no slot with a visible count above 0. Example: no extras and slots
     * with visible counts 0 and 2 give false; no extras with null or empty data give true.
     */
    private static boolean isEmptyResult(final List<ItemWrapper> extras, final List<SlotCollection> data) {
        boolean emptyResult = true;
        if (extras != null && !extras.isEmpty()) emptyResult = false;
        else if (data != null && !data.isEmpty()) {
            emptyResult = true;
            for (SlotCollection i : data) {
                if (i.getVisibleCount() > 0) {
                    emptyResult = false;
                    break;
                }
            }
        }

        return emptyResult;
    }

    public final boolean isForced() {
        return this.forced.get();
    }

    /**
     * Lets subclasses tie their own subscriptions to the clear in onDestroy.
     */
    public final void addDisposable(Disposable subscription) {
        this.subscriptions.add(subscription);
    }
}
