/*
 * Drives a grid list screen that loads pages of slot collections, turns them into an adapter data
 * set and switches among list, loading, empty and error views. The adapter lives as long as the
 * fragment, while onCreateView wires layout, spacing, view pools and a scroll listener around it
 * for each view. onResume calls loadItems until a first result arrives. Pages merge on the main
 * thread, section data is built on a separate thread, and showResult applies it. The top row's
 * section drives a header overlay, and a scroll anchor kept across configuration changes or
 * instance state is applied after the next result.
 */
package com.galrilin.baseui.listfragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.fastscrollrecyclerview.FastScrollRecyclerView;
import com.galrilin.baseui.BaseFragment;
import com.galrilin.baseui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.ListEntry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import zalsavel.BaseItemList;
import zalsavel.ChapterListResponse;
import io.reactivex.functions.Consumer;
import zalsavel.DimensionCache;
import zalsavel.DisplayUtils;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.GridSpacingDecoration2;
import zalsavel.ItemList;
import zalsavel.ItemWrapper;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.Pausable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.SlotCollection;

@Deprecated
public abstract class BaseCatalogFragment extends BaseFragment implements Pausable {
    private static final Logger logger = Logger.createLogger().tag("CATALOG").reset();
    AbstractMasterAdapter adapter;
    /**
     * Any whole-data change reported by the adapter re-evaluates the header overlay for the
     * current top row; only onChanged is overridden, so item-range notifications do not.
     */
    protected RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            updateStickyHeader();
        }
    };
    FastScrollRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar loadingView;
    FrameLayout overlayContainer;
    FrameLayout emptyStateContainer;
    FrameLayout errorStateContainer;
    GridLayoutManager layoutManager;
    private GridSpacingDecoration2 itemDecoration;
    FrameLayout headerContainer;
    FrameLayout footerContainer;

    private int spanCount;
    private boolean hasMore;
    private int loadCount;
    /**
     * Order matters because setStateViewVisibility selects by index: 0 is the list, 2 loading, 5
     * the error container and 6 the empty container. Suppliers are read at call time, so
     * containers assigned later from stubs are picked up.
     */
    private List<ViewProvider<View>> stateViews = Arrays.asList(
            () -> recyclerView,
            () -> overlayContainer,
            () -> loadingView,
            () -> footerContainer,
            () -> headerContainer,
            () -> errorStateContainer,
            () -> emptyStateContainer
    );
    /**
     * Negative until first computed; it stores the result of DisplayUtils.getOrientation.
     */
    private int screenWidth = -1;
    /**
     * A lastTopPosition of -1 means no scroll anchor is pending; showResult consumes a pending
     * anchor and sets it back to -1.
     */
    private int lastTopPosition = -1, lastTopOffset = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onViewStateRestored.
        outState.putInt("last-top-pos", lastTopPosition);
        outState.putInt("last-top-offset", lastTopOffset);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            lastTopPosition = savedInstanceState.getInt("last-top-pos");
            lastTopOffset = savedInstanceState.getInt("last-top-offset");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter belongs to the fragment instance rather than its view, so its data survives
        // view recreation; the observer registered here is removed in onDestroy.
        AbstractMasterAdapter adapter = createAdapter();
        adapter.registerAdapterDataObserver(dataObserver);
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        adapter.unregisterAdapterDataObserver(dataObserver);
        adapter = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        loadingView = v.findViewById(R.id.loading);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setFastScrollView(v.findViewById(R.id.fast_scroll_view));
        // Pull-to-refresh stays off here and loadItems disables it again for every page.
        swipeRefreshLayout.setEnabled(false);

        // Computed once per fragment instance; later view creations reuse the stored value.
        if (screenWidth < 0) {
            screenWidth = DisplayUtils.getOrientation(getContext());
        }
        final int screenWidth = this.screenWidth;
        // pool sizes per item view type
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-3,
                getColumnCount() * getPoolMultiplier());
        // View types -1, -2 and -4 get small fixed pools of 3, 1 and 1 recycled views.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-1, 3);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-2, 1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-4, 1);
        // Attaches the fragment-lived adapter to this view; onDestroyView detaches it again before
        // the view is discarded.
        recyclerView.setAdapter(adapter);

        FragmentActivity base = getActivity();
        if (this.screenWidth < 0) {
            this.screenWidth = DisplayUtils.getOrientation(getContext());
        }
        int orientation = this.screenWidth;
        // The column count is fixed when the view is built and replaced on a configuration change.
        spanCount = getColumnCount();
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Clamps an entry's spanSize to the grid width, e.g. spanSize 5 on a 3-column grid
                // spans 3; positions with no adapter or no entry take one column.
                if (adapter != null) {
                    ListEntry adapterItem = adapter.getItem(position);
                    if (adapterItem != null) {
                        return adapterItem.spanSize > layoutManager.getSpanCount()
                                ? layoutManager.getSpanCount()
                                : adapterItem.spanSize;
                    }
                }

                return 1;
            }
        });
        itemDecoration = new GridSpacingDecoration2();
        // Spacing comes from the theme attribute with the default dimension as fallback; the same
        // lookup feeds the configuration-change path and the saved scroll offset.
        int padding = (int) DimensionCache.getAttrDimension(base, R.attr.base_ui_catalog_item_space, R.dimen.default_catalog_item_space);
        itemDecoration.configure(spanCount, DisplayUtils.getScreenWidth(getActivity()), padding);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        if (this.screenWidth < 0) {
            this.screenWidth = DisplayUtils.getOrientation(getContext());
        }
        // The type -3 pool holds one row per multiplier step, e.g. 3 columns with multiplier 4
        // keep up to 12 recycled views.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-3, spanCount * getPoolMultiplier());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The last first-visible position already handled, so header work runs only when the
            // top row changes, not on every scroll step.
            private int lastPosition = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPosition = this.lastPosition;
                ItemList source = adapter.dataSet.itemList;
                // With no section list there is no header to bind, so the scroll is ignored.
                if (source == null || source.size() == 0) {
                    this.lastPosition = lastPosition;
                    return;
                }

                int firstItem = layoutManager.findFirstVisibleItemPosition();
                if (lastPosition != firstItem) {
                    lastPosition = firstItem;
                    if (adapter == null || firstItem < 0) {
                        this.lastPosition = lastPosition;
                        return;
                    }
                    ListEntry adapterItem = adapter.getItem(firstItem);
                    // A section header without a position hides the sticky overlay
                    if (adapterItem instanceof ItemList.ItemEntry && ((ItemWrapper) adapterItem.getData()).isHeader && adapterItem.position < 0) {
                        if (overlayContainer != null) {
                            overlayContainer.setVisibility(View.GONE);
                        }
                        this.lastPosition = lastPosition;
                        return;
                    }
                    // Entries whose section position falls outside the source list are skipped
                    // without touching the overlay.
                    if (adapterItem.position < 0 || adapterItem.position >= source.size()) {
                        this.lastPosition = lastPosition;
                        return;
                    }

                    // The entry's position indexes the section list, and that section's wrapper is
                    // what the header is bound from.
                    ItemWrapper previous = (ItemWrapper) source.getItem(adapterItem.position).getData();
                    if (previous == null) {
                        this.lastPosition = lastPosition;
                        return;
                    }
                    bindHeader(previous);
                }

                this.lastPosition = lastPosition;
            }
        });

        swipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));
        // A refresh sets the anchor to 0, so the next showResult scrolls back to the top.
        swipeRefreshLayout.setOnRefreshListener(() -> this.lastTopPosition = 0);

        return v;
    }

    protected abstract int getLayoutResId();

    protected abstract AbstractMasterAdapter createAdapter();

    protected abstract int getColumnCount();

    protected abstract int getPoolMultiplier();

    protected abstract Observable<List<ItemWrapper>> observeHeaders();

    final void bindHeader(ItemWrapper wrapper) {
        if (overlayContainer == null) return;

        throw new UnsupportedOperationException("Please implement this function before use");
    }

    @Override
    public void onDestroyView() {
        // Clearing the data-set listener and detaching the adapter lets the fragment-lived adapter
        // outlast this view.
        if (adapter != null && adapter.dataSet != null) {
            adapter.dataSet.setListener(null);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    protected abstract Observable<AdapterContext> createSectionObservable();

    @Override
    public void onResume() {
        super.onResume();
        // initialLoadStarted is set only inside showResult, so every resume before a first result
        // arrives starts another load.
        if (!initialLoadStarted.get()) {
            loadItems();
        }
    }

    /**
     * Slot collections gathered across pages; loadItems builds a merged list from them and
     * showResult stores that list back here.
     */
    private List<SlotCollection> items = new ArrayList<>();
    private AtomicBoolean initialLoadStarted = new AtomicBoolean();

    protected abstract Observable<ChapterListResponse> createPageObservable();

    private void showError(@Nullable Throwable throwable) {
        // Returns early when the fragment is detached or its activity is finishing.
        if (getContext() == null || getActivity().isFinishing()) {
            return;
        }

        int visibility = View.GONE;
        loadingView.setVisibility(visibility);

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (adapter != null && adapter.getItemCount() != 0) {
            // showing items already, don't clear all;
            return;
        }

        logger.error(throwable, "display error");
        // With nothing on screen, the error container is inflated from its stub on first use and
        // becomes the only visible state view, index 5.
        if (adapter == null || adapter.getItemCount() == 0) {
            if (errorStateContainer == null) {
                errorStateContainer = findViewInStub(R.id.stub_error_state_view_container, R.id.error_state_view_container);
            }
        }

        setStateViewVisibility(stateViews, false, 5);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private static boolean isListEmpty(List<ItemWrapper> headers, List<SlotCollection> items) {
        // Returns true only when there are no headers and no slot collection has a visible count
        // above zero; e.g. no headers with visible counts 0 and 2 gives false.
        boolean existing = headers != null && !headers.isEmpty();

        // If we already got a valid header then we're okay
        if (existing) return false;

        if (items != null && !items.isEmpty()) {
            // If don't have headers, we need a non-empty item list
            for (SlotCollection item : items) {
                if (item.getVisibleCount() > 0) {
                    existing = true;
                    break;
                }
            }
        }

        return !existing;
    }

    private void showResult(AdapterContext dataSet, List<SlotCollection> items) {
        if (getContext() == null || getActivity().isFinishing()) {
            return;
        }
        initialLoadStarted.set(true);
        // A null or empty data set shows the empty container, index 6, inflated from its stub on
        // first need, and leaves the adapter's current data in place.
        if (dataSet == null || dataSet.getCount() == 0) {
            if (adapter == null || adapter.getItemCount() == 0) {
                if (emptyStateContainer == null) {
                    emptyStateContainer = findViewInStub(R.id.stub_empty_state_view_container, R.id.empty_state_view_container);
                }
            }

            setStateViewVisibility(stateViews, false, 6);

            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        // Otherwise the new data goes into the adapter and only the list view, index 0, stays
        // visible, which also hides the loading indicator.
        adapter.setDataSet(dataSet);
        setStateViewVisibility(stateViews, false, 0);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (recyclerView != null) {
            // Posted so the scroll runs on a later main-thread pass, after setDataSet has
            // returned. An anchor past the end is clamped, e.g. 40 with 25 items becomes 24, and
            // it is reset to -1 so it is applied once.
            recyclerView.postDelayed(() -> {
                if (this.lastTopPosition >= adapter.getItemCount()) {
                    this.lastTopPosition = adapter.getItemCount() - 1;
                }
                layoutManager.scrollToPositionWithOffset(this.lastTopPosition, this.lastTopOffset);
                int lastTop = this.lastTopPosition;
                this.lastTopPosition = -1;
                // For an anchor below the first row, the header is bound from the section of the
                // entry just above it, found through that entry's position in the section list.
                if (lastTop > 0) {
                    ListEntry adapterItem = adapter.getItem(lastTop - 1);
                    BaseItemList itemList = adapter.dataSet.itemList;
                    if (itemList != null && adapterItem != null && adapterItem.position >= 0) {
                        adapterItem = itemList.getItem(adapterItem.position);
                        if (adapterItem != null) {
                            bindHeader((ItemWrapper) adapterItem.getData());
                        }
                    }
                }
            }, 0);
        }
        // Reached only on success, so the empty-data path keeps the previous slot list.
        this.items = items;
    }

    private void setStateViewVisibility(List<ViewProvider<View>> viewProviders, boolean force, int... indices) {
        // Only indices[0] is read, so exactly one provider's view is shown and every other
        // non-null view is set to GONE.
        Set<Integer> shouldShowing = new HashSet<>();
        for (int i = 0; i <= 0; i++) {
            shouldShowing.add(indices[i]);
        }

        for (int i = 0; i < viewProviders.size(); i++) {
            ViewProvider<View> state = viewProviders.get(i);
            if (state.getView() != null) {
                state.getView().setVisibility(shouldShowing.contains(i) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Records an anchor only when none is pending, so a restored or refresh anchor not yet
        // applied is kept.
        if (recyclerView != null && lastTopPosition < 0) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
            View topView = layoutManager.findViewByPosition(pos);

            if (topView != null) {
                this.lastTopPosition = pos;
                // The offset is the row's top minus the item spacing, e.g. a top of 48 px with 8
                // px spacing stores 40.
                this.lastTopOffset = (int) (topView.getTop() - DimensionCache.getAttrDimension(getContext(), R.attr.base_ui_catalog_item_space, R.dimen.default_catalog_item_space));
            }
        }

        ItemList itemSource = adapter.dataSet.itemList;
        List<ItemWrapper> headers = itemSource != null
                ? itemSource.getHeaders()
                : null;
        int orientation = DisplayUtils.getOrientation(getContext());
        // The new column count is applied to the decoration and layout manager only when the
        // rebuilt section data arrives.
        int spanCount = getColumnCount();

        isListEmpty(headers, items);

        // Rebuilds the section data on the io scheduler and delivers it on the main thread;
        // bindToLifecycle ends the stream at the matching lifecycle event.
        Observable<AdapterContext> sectionObservable = createSectionObservable();
        Observable composed = sectionObservable.compose(this.<AdapterContext>bindToLifecycle());
        Scheduler workScheduler = Schedulers.io();
        Observable onWorker = composed.subscribeOn(workScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Observable.bufferSize();
        Observable sections = onWorker.observeOn(mainScheduler);
        // Each delivered data set reconfigures spacing and span count before showResult, which
        // applies the anchor recorded above; failures go to showError.
        sections.subscribe((Consumer<AdapterContext>) dataSet -> {
            int space = (int) DimensionCache.getAttrDimension(getContext(), R.attr.base_ui_catalog_item_space, R.dimen.default_catalog_item_space);
            itemDecoration.configure(spanCount, DisplayUtils.getScreenWidth(getActivity()), space);

            layoutManager.setSpanCount(spanCount);
            showResult(dataSet, items);
        }, (Consumer<Throwable>) this::showError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        super.onConfigurationChanged(newConfig);
    }

    private void loadItems() {
        // The loading indicator stays visible until showResult or showError changes the state
        // views.
        swipeRefreshLayout.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        // Pages are fetched on the io scheduler and merged on the main thread, where items and the
        // views are touched.
        Observable<ChapterListResponse> pageObservable = createPageObservable();
        Observable composedPages = pageObservable.compose(this.<ChapterListResponse>bindToLifecycle());
        Scheduler pageScheduler = Schedulers.io();
        Observable pagesOnWorker = composedPages.subscribeOn(pageScheduler);
        Scheduler pagesMainScheduler = AndroidSchedulers.mainThread();
        Observable pages = pagesOnWorker.observeOn(pagesMainScheduler);
        pages.subscribe((Consumer<ChapterListResponse>) data -> {
            boolean done = getContext() == null || getActivity().isFinishing();
            if (done) return;

            swipeRefreshLayout.setEnabled(false);
            // Number of held slot collections to keep; a reset page keeps none.
            int itemCount = items.size();
            if (data == null) {
                showError(new NullPointerException());
                return;
            }

            if (data.reset) itemCount = 0;
            List<SlotCollection> visibleItems = new ArrayList<>(itemCount + 1);
            // Only the first slot collection of a page is added, before the kept items when
            // prepending and after them otherwise. E.g. 3 kept items and slots [a, b] without
            // prepend give [i0, i1, i2, a]; with reset and prepend they give [a].
            if (data.prepend) {
                List<SlotCollection> firstItem = data.slots == null ? new ArrayList<>() : data.slots;
                if (firstItem.size() > 0) {
                    firstItem = data.slots == null ? new ArrayList<>() : data.slots;
                    visibleItems.add(firstItem.get(0));
                }
                for (int i = 0; i < itemCount; i++) {
                    visibleItems.add(items.get(i));
                }
            } else {
                for (int i = 0; i < itemCount; i++) {
                    visibleItems.add(items.get(i));
                }
                List<SlotCollection> lastItem = data.slots == null ? new ArrayList<>() : data.slots;
                if (lastItem.size() > 0) {
                    lastItem = data.slots == null ? new ArrayList<>() : data.slots;
                    visibleItems.add(lastItem.get(0));
                }
            }
            // endReached sets hasMore, and loadCount counts each page handled.
            hasMore = !data.endReached;
            loadCount++;

            // Runs on a new thread because it blocks on the first header list and the first
            // section data set; the emitted data set is shown together with the merged list.
            Observable sectionTask = Observable.create(emitter -> {
                Observable<List<ItemWrapper>> observableV3 = observeHeaders();
                isListEmpty(observableV3 != null ? observableV3.blockingFirst() : null, visibleItems);

                emitter.onNext(createSectionObservable().blockingFirst());
            });
            Observable composedSections = sectionTask.compose(bindToLifecycle());
            Scheduler sectionScheduler = Schedulers.newThread();
            Observable sectionsOnWorker = composedSections.subscribeOn(sectionScheduler);
            Scheduler sectionsMainScheduler = AndroidSchedulers.mainThread();
            sectionsOnWorker.observeOn(sectionsMainScheduler)
                    .subscribe((Consumer<AdapterContext>) dataSet -> showResult(dataSet, visibleItems),
                            (Consumer<Throwable>) this::showError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }, (Consumer<Throwable>) this::showError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    protected final void updateStickyHeader() {
        // Maps the first visible adapter row to its section entry through the row's position. A
        // miss, such as no row, a negative position, no section list or no entry, hides the
        // overlay.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        if (firstItem < 0 || firstItem >= adapter.getItemCount()) {
            if (overlayContainer != null) {
                overlayContainer.setVisibility(View.GONE);
            }
            return;
        }
        ListEntry adapterItemV3 = adapter.getItem(firstItem);
        BaseItemList itemSource = adapter.dataSet.itemList;
        if (adapterItemV3.position < 0 || itemSource == null) {
            if (overlayContainer != null) {
                overlayContainer.setVisibility(View.GONE);
            }
            return;
        }

        ListEntry sectionItem = itemSource.getItem(adapterItemV3.position);
        if (sectionItem == null) {
            if (overlayContainer != null) {
                overlayContainer.setVisibility(View.GONE);
            }
            return;
        }

        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.VISIBLE);
        }
        bindHeader((ItemWrapper) sectionItem.getData());
    }

    /**
     * Lazy view accessor that lets stateViews read fields assigned after construction.
     */
    public interface ViewProvider<T> {
        T getView();
    }
}
