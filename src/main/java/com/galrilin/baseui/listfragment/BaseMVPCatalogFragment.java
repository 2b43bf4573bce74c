/*
 * Shows data in a grid RecyclerView and switches the screen between list, loading spinner, error
 * and empty states. The view-contract methods replaceData, showEmpty, showError and setLoading
 * move to the UI thread. They then toggle the views in viewSuppliers by their LayoutRoles index.
 * onCreate registers the adapter from getDataAdapter, and onCreateView inflates the layout and
 * wires up the grid layout manager, decoration, fast scroll, swipe refresh and sticky section.
 * Column and row counts come from getSpanSize and getSpanCount, keyed by the orientation cached in
 * getVersion. A rotation that changes the column count asks the presenter to rebuild.
 */
package com.galrilin.baseui.listfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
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
import com.zalsavel.fastscrollrecyclerview.FastScrollView;
import com.galrilin.baseui.BaseFragment;
import com.galrilin.baseui.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalsavel.AbstractMasterAdapter;
import zalsavel.DisplayUtils;
import zalsavel.GridSpacingDecoration2;
import zalsavel.ItemWrapper;
import zalsavel.ItemList;
import zalsavel.ListEntry;
import zalsavel.Logger;
import zalsavel.Pausable;
import zalsavel.PresenterContract;
import zalsavel.AdapterContext;

public abstract class BaseMVPCatalogFragment
        extends BaseFragment
        implements PresenterContract.PresenterView<PresenterContract.Presenter>,
        SwipeRefreshLayout.OnRefreshListener {

    private static final Logger log = Logger.createLogger().tag("CATALOG").child();

    // lazily supplies one of the layout views
    public interface ViewSupplier<T> {
        T getView();
    }

    /**
     * The field is consistent with the actual {@link Configuration#orientation},
     * it is updated in {@link #onConfigurationChanged(Configuration)}
     */
    private int orientation = -1;

    // views
    private ProgressBar loadingIndicator;
    /**
     * Public, and set to null in onCreateView when supportsSwipeRefresh() is false, so every use
     * must check for null.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Set to null in onCreateView when createFooterView returns no view; updateStickySection then
     * leaves its visibility alone.
     */
    private FrameLayout stickySectionContainer;
    public FrameLayout headerContainer;
    private FrameLayout footerContainer;
    /**
     * The error container, empty view and empty container start null in each new view and are
     * looked up lazily by showError and showEmptyState; onConfigurationChanged hides and clears
     * them so the next call looks them up again.
     */
    private FrameLayout errorStateContainer;
    private View emptyStateView;
    private FrameLayout emptyStateContainer;

    // masterAdapter
    public AbstractMasterAdapter adapter;
    // layout_manager
    GridLayoutManager layoutManager;
    /**
     * Column count for the orientation at view creation; it sizes the initial GridLayoutManager
     * and the recycled-view pool, while appendData reads getSpanSize directly.
     */
    private int columnCount;
    // decorations
    private GridSpacingDecoration2 itemDecoration;

    // last top position
    private int lastTopPosition = -1;
    /**
     * lastTopPosition and this offset are written to the saved state, restored in
     * onViewStateRestored and zeroed by onRefresh.
     */
    private int lastTopOffset = 0;


    // adapter data observer
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        // Only the whole-set onChanged callback is forwarded, so range notifications such as item
        // inserts do not reach onDataSetChanged.
        @Override
        public void onChanged() {
            onDataSetChanged();
        }
    };


    /**
     * Returning false makes onCreateView disable the swipe layout and set swipeRefreshLayout to
     * null.
     */
    protected boolean
    supportsSwipeRefresh() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onViewStateRestored.
        outState.putInt("last-top-pos", lastTopPosition);
        outState.putInt("last-top-offset", lastTopOffset);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on first creation, which keeps the -1 and 0 defaults.
        if (savedInstanceState != null) {
            lastTopPosition = savedInstanceState.getInt("last-top-pos");
            lastTopOffset = savedInstanceState.getInt("last-top-offset");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter is created once per fragment instance, before any view exists, and is
        // attached to each new RecyclerView in onCreateView.
        final AbstractMasterAdapter adapter = getDataAdapter();
        // Registered here and removed in onDestroy, so the observer follows the fragment's
        // lifetime rather than its view's.
        adapter.registerAdapterDataObserver(adapterDataObserver);
        this.adapter = adapter;
    }

    /**
     * Hook called from the adapter observer on every whole-set change; empty by default.
     */
    protected void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            if (adapter.dataSet != null) {
                // Cleared before the adapter reference is dropped, so the data set no longer calls
                // a listener after destruction.
                adapter.dataSet.setListener(null);
            }
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = null;
        super.onDestroy();
    }

    /**
     * Create {@link #recyclerView}, {@link #stickySectionContainer} and
     * {@link #headerContainer} that are used in override method callbacks:
     * <ul>
     * <li>{@link #createFooterView(ViewGroup)}</li>
     * </ul>
     * <ul>
     * Finish the creation of:
     * <li>{@link #itemDecoration}</li>
     * <li>{@link #layoutManager}</li>
     * </ul>
     */
    @CallSuper
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The layout resource comes from getEmptyViewId(); recycler_view must be in it, because
        // recyclerView is dereferenced unconditionally below.
        final View root = inflater.inflate(getEmptyViewId(), container, false);

        this.loadingIndicator = (ProgressBar) root.findViewById(R.id.loading);
        this.swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);

        // Only a FastScrollRecyclerView is bound to the fast_scroll_view from the same layout.
        if (this.recyclerView instanceof FastScrollRecyclerView) {
            final FastScrollRecyclerView rv = (FastScrollRecyclerView) this.recyclerView;
            rv.setFastScrollView((FastScrollView) root.findViewById(R.id.fast_scroll_view));
        }

        this.stickySectionContainer = (FrameLayout) root.findViewById(R.id.stick_section_container);
        this.headerContainer = (FrameLayout) root.findViewById(R.id.header_container);
        this.footerContainer = (FrameLayout) root.findViewById(R.id.footer_container);

        // Empty and error views are resolved lazily from stubs, so each new view starts without
        // them.
        this.errorStateContainer = null;
        this.emptyStateView = null;
        this.emptyStateContainer = null;
        // init [orientation, columnCount]
        this.orientation = getVersion();
        final int curOrientation = getVersion();
        columnCount = getSpanSize(curOrientation);
        final RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // The pool for view type -3 holds columns times rows views, e.g. 3 columns and 9 rows keep
        // up to 27; the other view types get small fixed caps.
        viewPool.setMaxRecycledViews(-3, columnCount * getSpanCount(curOrientation));
        viewPool.setMaxRecycledViews(-1, 3);
        viewPool.setMaxRecycledViews(-2, 1);
        viewPool.setMaxRecycledViews(-4, 1);
        recyclerView.setAdapter(adapter);

        // after configuring the recyclerView's adapter
        final FragmentActivity activity = getActivity();
        layoutManager = new GridLayoutManager(activity, columnCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions without an entry take one span, and wider entries are clamped to the
                // current span count, e.g. spanSize 5 in a 3-column grid occupies 3.
                final ListEntry item = adapter.getItem(position);
                return (item == null ?
                        1 : item.spanSize > layoutManager.getSpanCount() ?
                        layoutManager.getSpanCount() : item.spanSize);
            }
        });
        this.itemDecoration = createItemDecoration();
        // Configured with the column count, the screen width in pixels and the getErrorViewId()
        // value; appendData reconfigures it the same way whenever it resets the span count.
        itemDecoration.configure(
                columnCount,
                DisplayUtils.getScreenWidth(activity),
                getErrorViewId());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Per-listener memory of the last first-visible position, so the sticky section is
            // recomputed only when the top item changes.
            int lastFirstVisiblePosition = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastFirstVisiblePosition = updateStickySection(lastFirstVisiblePosition);
                getPresenter();
            }
        });
        if (this.recyclerView instanceof FastScrollRecyclerView) {
            ((FastScrollRecyclerView) this.recyclerView).setFastScrollListener(new Pausable() {
                @Override
                public void pause() {
                    if (swipeRefreshLayout != null) {
                        if (!swipeRefreshLayout.isRefreshing()) {
                            setRefreshing(false);
                        }
                    }
                }

                @Override
                public void resume() {
                    setRefreshing(true);
                }
            });
        }
        //  after configuring the recyclerView's layoutManager
        if (supportsSwipeRefresh()) {
            this.swipeRefreshLayout.setDistanceToTriggerSync(
                    (int) getResources().getDimension(R.dimen.swipe_refresh_distance));
            this.swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            this.swipeRefreshLayout.setRefreshing(false);
            this.swipeRefreshLayout.setEnabled(false);
            // With the field null, every later swipe call in this class does nothing because of
            // its null check.
            this.swipeRefreshLayout = null;
        }

        // sticky section view
        final View stickyView = createFooterView(this.stickySectionContainer);
        if (stickyView != null) {
            this.stickySectionContainer.addView(stickyView);
        } else {
            this.stickySectionContainer.setVisibility(View.GONE);
            this.stickySectionContainer = null;
        }

        return root;
    }

    @Override
    public void onRefresh() {
        lastTopPosition = 0;
        lastTopOffset = 0;
        getPresenter().refresh(true);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // start and onDestroy are paired with resume and pause rather than create and destroy, so
        // each return to the foreground calls start again after onDestroy.
        getPresenter().start();
    }

    @CallSuper
    @Override
    public void onPause() {
        getPresenter().onDestroy();
        super.onPause();
    }


    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change is handled; other configuration changes leave the views
        // untouched.
        if (newConfig.orientation != orientation) {
            // Empty and error views were laid out for the old orientation, so they are hidden and
            // their references cleared to be rebuilt on the next showEmptyState or showError.
            if (this.emptyStateContainer != null) {
                this.emptyStateContainer.setVisibility(View.INVISIBLE);
            }
            if (this.emptyStateView != null) {
                this.emptyStateView.setVisibility(View.INVISIBLE);
            }
            if (this.errorStateContainer != null) {
                this.errorStateContainer.setVisibility(View.INVISIBLE);
            }
            emptyStateContainer = null;
            emptyStateView = null;
            errorStateContainer = null;

            // re-configure spans
            final int sc = getSpanSize(orientation);

            orientation = newConfig.orientation;
            if (getSpanSize(orientation) != sc ||
                    !(adapter != null && adapter.getItemCount() > 0)) {
                // appendData is the call in this class that makes the list visible again.
                recyclerView.setVisibility(View.INVISIBLE);
                getPresenter().rebuild();
            }
        }
    }


    public final AbstractMasterAdapter getAdapter() {
        return adapter;
    }


    // ******************************************************************* //
    // STICKY SECTION

    private int updateStickySection(int lastFirstVisiblePosition) {
        // Returns the position it handled so the scroll listener can skip repeated calls; without
        // adapter, data set or root items it returns -1, which forces a recompute next time.
        if (adapter != null && adapter.dataSet != null) {
            final ItemList root = adapter.dataSet.itemList;
            if (root != null && root.size() != 0) {
                int curFirstItemPos = layoutManager.findFirstVisibleItemPosition();
                // Clamps the first visible position into the data set, e.g. position 12 with 10
                // entries becomes 9.
                if (curFirstItemPos >= adapter.dataSet.size()) {
                    curFirstItemPos = (adapter.dataSet.size() - 1);
                }
                if (lastFirstVisiblePosition != curFirstItemPos) {
                    final AbstractMasterAdapter adapter = this.adapter;
                    if (adapter == null) {
                        lastFirstVisiblePosition = -1;
                    } else {
                        lastFirstVisiblePosition = curFirstItemPos;
                        final ListEntry item = adapter.getItem(lastFirstVisiblePosition);
                        // A header entry with a negative sourceIndex hides the sticky section.
                        if (item instanceof ItemList.ItemEntry && ((ItemWrapper) item.getData()).isHeader && item.sourceIndex < 0) {
                            if (stickySectionContainer != null) {
                                stickySectionContainer.setVisibility(View.GONE);
                            }
                        } else {
                            // Otherwise sourceIndex is used as an index into the root item list; a
                            // value outside 0 to size-1 hides the sticky section.
                            final int sectionId = item.sourceIndex;
                            if (sectionId >= 0 && sectionId < root.size()) {
                                final ItemWrapper sectionWrapper = (ItemWrapper) root.getItem(sectionId).getData();
                                if (sectionWrapper != null) {
                                    log.debug("section: %s", sectionWrapper.title);
                                    // appendExtra receives the wrapper of that root entry before
                                    // the container is shown.
                                    appendExtra(sectionWrapper);
                                    if (stickySectionContainer != null) {
                                        stickySectionContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (stickySectionContainer != null) {
                                    stickySectionContainer.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            } else {
                lastFirstVisiblePosition = -1;
                if (stickySectionContainer != null) {
                    stickySectionContainer.setVisibility(View.GONE);
                }
            }
        } else {
            lastFirstVisiblePosition = -1;
        }

        return lastFirstVisiblePosition;
    }


    // ******************************************************************* //
    // SHOW-FILL DATA

    @UiThread
    @Override
    public void appendData(AdapterContext page) {
        // Pages that arrive after the fragment lost its context, or while the activity is
        // finishing, are dropped.
        final boolean ctxValid = getContext() != null && !getActivity().isFinishing();
        if (!ctxValid) {
            return;
        }

        log.warn("showList. Thread: " + Thread.currentThread().getName());

        // reset span
        final int sc = getSpanSize(orientation);
        layoutManager.setSpanCount(sc);
        itemDecoration.configure(sc, DisplayUtils.getScreenWidth(getActivity()), getErrorViewId());

        // Swaps in the new page; the call below leaves only the list and sticky section visible
        // and also hides the header and footer containers.
        adapter.setDataSet(page);

        // visibility
        setViewsVisibility(this.viewSuppliers, false,
                LayoutRoles.RECYCLER_VIEW,
                LayoutRoles.STICKY_SECTION
        );
        // Passing -1 forces the sticky section to be recomputed for the new data; the scroll
        // listener keeps its own last position.
        updateStickySection(-1);
        // Re-enables the pull gesture and hides the spinner now that data is on screen.
        setRefreshing(true);
        setLoading(false);

        recyclerView.setVisibility(View.VISIBLE);
        if (this.recyclerView instanceof FastScrollRecyclerView) {
            final FastScrollRecyclerView rv = (FastScrollRecyclerView) this.recyclerView;
            // canShowList decides per page whether the fast-scroll handle is shown.
            rv.setFastScrollVisible(canShowList(page));
        }
    }

    /**
     * Subclasses return false to hide the fast-scroll handle for a page.
     */
    protected boolean
    canShowList(AdapterContext items) {
        return true;
    }


    @Override
    public final void replaceData(AdapterContext page) {
        // Posted to the UI thread, and dropped there if the fragment is no longer added.
        runOnUiThreadSafely(() -> appendData(page));
    }

    // indices of the views in viewSuppliers
    private static final class LayoutRoles {

        /**
         * Each value must equal the position of its supplier in viewSuppliers; HEADER and FOOTER
         * are included, so a state switch that does not list them hides those containers.
         */
        private static final int
                RECYCLER_VIEW = 0,
                STICKY_SECTION = 1,
                LOADING = 2,
                HEADER = 3,
                FOOTER = 4,
                ERROR = 5,
                EMPTY = 6
        ;
    }

    /**
     * Suppliers read the fields at call time, so views that were set to null or found later are
     * seen as they are now; EMPTY maps to the container, not emptyStateView.
     */
    private List<ViewSupplier<View>> viewSuppliers = Arrays.asList(
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return recyclerView;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return stickySectionContainer;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return loadingIndicator;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return headerContainer;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return footerContainer;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return errorStateContainer;
                }
            },
            new ViewSupplier<View>() {
                @Override
                public View getView() {
                    return emptyStateContainer;
                }
            }
    );


    @Override
    @UiThread
    public final void setLoading(boolean loading) {
        // Calls from other threads post themselves to the UI thread and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThreadSafely(
                    () -> setLoading(loading)
            );
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            if (loading) {
                // With nothing listed, the spinner is shown alone; with items present, the swipe
                // layout's own refresh indicator runs instead, so the list stays visible.
                final boolean emptyData = (adapter == null || adapter.getItemCount() == 0);
                if (emptyData) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    setViewsVisibility(this.viewSuppliers, false,
                            LayoutRoles.LOADING
                    );
                    setRefreshing(false);
                } else {
                    setRefreshing(true);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
            } else {
                // Stopping re-enables the pull gesture, ends the refresh animation and hides the
                // spinner.
                if (swipeRefreshLayout != null) {
                    setRefreshing(true);
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Despite its name, this only makes the swipe layout visible and enables or disables its pull
     * gesture; the refresh animation is driven by swipeRefreshLayout.setRefreshing in setLoading.
     */
    @Override
    public final void setRefreshing(boolean value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThreadSafely(
                    () -> setRefreshing(value)
            );
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(value);
            }
        }
    }


    // ******************************************************************* //

    @Override
    public final void showError(final Throwable e) {
        runOnUiThreadSafely(() -> {

            log.error(e, "display error. Thread: " + Thread.currentThread().getName());

            // The error is shown only when the list is empty; with items present it is only logged
            // and the list stays.
            final boolean emptyData = (adapter == null || adapter.getItemCount() == 0);
            if (emptyData) {
                // The error container is resolved once per view from its stub and filled with the
                // view from createLoadingView.
                if (errorStateContainer == null) {
                    this.errorStateContainer = (FrameLayout)
                            findViewInStub(
                                    R.id.stub_error_state_view_container,
                                    R.id.error_state_view_container);
                    final View ev = createLoadingView(this.errorStateContainer);
                    if (ev != null && errorStateContainer != null) {
                        errorStateContainer.removeAllViews();
                        errorStateContainer.addView(ev);
                    }
                }
                onError(e);
                setViewsVisibility(this.viewSuppliers, false,
                        LayoutRoles.ERROR
                );
                // setLoading(false) sets the swipe layout VISIBLE, so hiding it must come after
                // this call.
                setLoading(false);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hook called before the error state is shown; empty by default.
     */
    protected void onError(Throwable t) {
    }

    // ******************************************************************* //


    protected GridSpacingDecoration2 createItemDecoration() {
        return new GridSpacingDecoration2();
    }


    public void showEmptyState() {
        log.warn("showEmptyState. Thread: " + Thread.currentThread().getName());

        // The empty view is created once and placed in a container found from its stub; after a
        // rotation clears both, they are rebuilt here.
        if (this.emptyStateContainer == null) {
            this.emptyStateContainer = (FrameLayout)
                    findViewInStub(
                            R.id.stub_empty_state_view_container,
                            R.id.empty_state_view_container);
            if (this.emptyStateView == null) {
                this.emptyStateView = createEmptyView(this.emptyStateContainer);
            }
            if (this.emptyStateView != null) {
                emptyStateContainer.removeAllViews();
                emptyStateContainer.addView(this.emptyStateView);
            }
        }

        // An empty data set replaces the current one, so the adapter shows nothing behind the
        // empty view.
        adapter.setDataSet(AdapterContext.empty());
        setViewsVisibility(this.viewSuppliers, false,
                LayoutRoles.EMPTY
        );
        setLoading(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showEmpty() {
        // "no data found" state
        runOnUiThreadSafely(
                () -> showEmptyState()
        );
    }

    /**
     * Checked twice, before posting and again when the runnable runs, because the activity may
     * finish or the fragment be removed in between; a null runnable is ignored at that point.
     */
    protected final void runOnUiThreadSafely(Runnable r) {
        final Activity activity = getActivity();
        final BaseMVPCatalogFragment _this = BaseMVPCatalogFragment.this;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || r == null || !_this.isAdded()) {
                    return;
                }
                r.run();
            });
        }
    }

    public final void setHeaderView(View headerView) {
        // A null view is ignored and the current header stays; otherwise it replaces any earlier
        // one, with full width and wrapped height.
        if (headerView == null) {
            return;
        }
        headerContainer.removeAllViews();
        headerView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
        headerContainer.addView(headerView);
    }

    public final void setHeaderVisible(boolean visible) {
        headerContainer.setVisibility(toVisibility(visible));
    }

    public final void setFooterView(View footerView) {
        // Same rules as setHeaderView: null is ignored, and a new view replaces the old one.
        if (footerView == null) {
            return;
        }
        footerContainer.removeAllViews();
        footerView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
        footerContainer.addView(footerView);
    }

    public final void setFooterVisible(boolean visible) {
        footerContainer.setVisibility(toVisibility(visible));
    }

    @Override
    public final int getVersion() {
        // Reads the orientation once, while the field is negative, and returns the cached value
        // after that.
        if (this.orientation < 0) {
            this.orientation = DisplayUtils.getOrientation(getContext());
        }
        return this.orientation;
    }

    public static int toVisibility(boolean v) {
        // false maps to GONE, not INVISIBLE, so hidden views take no layout space.
        return (v ? View.VISIBLE : View.GONE);
    }


    /**
     * check {@link LayoutRoles} for role constants.
     * <p>
     * If the list {@link #viewSuppliers} does not contains requested role, do nothing
     * (e.g. setViewsVisibility(viewSuppliers, false, LayoutRoles.STICKY_SECTION);
     */
    public void setViewsVisibility(@Nullable final List<ViewSupplier<View>> viewSuppliers,
                                   final boolean visible,
                                   @SuppressLint("UseSparseArrays") int... role) {

        // Listed roles get the opposite of the flag: with visible false only they are shown and
        // all others hidden, e.g. (false, EMPTY) leaves only index 6 visible; with true they are
        // hidden and the rest shown.
        final Set<Integer> visibleRoles = new HashSet<>();
        for (int i : role) {
            visibleRoles.add(i);
        }

        for (int i = 0; i < viewSuppliers.size(); i++) {
            final ViewSupplier<View> p = viewSuppliers.get(i);
            // Suppliers that return null are skipped, which covers views never created or already
            // cleared.
            if (p.getView() != null) {
                p.getView().setVisibility(toVisibility(!(visibleRoles.contains(i) == visible)));
            }
        }
    }
}
