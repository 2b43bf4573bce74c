/*
 * Base for screens that show a cursor-backed manga grid with pull-to-refresh, a sticky section
 * header, an optional index side bar and an optional search filter; subclasses supply the cursor
 * Observable, the adapter and item handling. loadData blanks the grid with the empty adapter,
 * shows the spinner and subscribes to createCursorLoader; onCursorLoaded hands the cursor to the
 * subclass's bindCursor, and updateCursor installs it or falls back to the loading or empty view,
 * while onLoadError shows the error view. Search typing is debounced through WeakFragmentHandler
 * into setQuery, which drops the cursor and reloads. dataLoaded gates the reload in onResume, and
 * the saved top position survives pause, rotation and instance state.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._shared.RecentSearchView;
import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.ActionState;
import zalsavel.App2;
import zalsavel.GridCursorLoadedAction;
import zalsavel.DeviceInfo;
import zalsavel.ErrorReporter;
import zalsavel.GridRefreshListener;
import zalsavel.GridItemDecoration;
import zalsavel.GridLoadErrorAction;
import zalsavel.CursorMangaGridAdapter;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import zalsavel.OnGridItemClickListener;
import zalsavel.GridRetryClickListener;
import zalsavel.Rx;
import zalsavel.SearchHintCloseListener;
import zalsavel.SectionInfo;

/**
 * Implements the side bar's fast-scroll callbacks so pull-to-refresh is off while the user drags
 * the index.
 */
public abstract class BaseMangaGridFragment extends BaseFragment implements SectionIndexerSideBar.OnFastScrollListener {
    @Bind({R.id.recycler})
    protected RecyclerView mRecyclerView;
    @Bind({R.id.placeholder})
    protected ProgressBar mLoadingView;
    @Bind({R.id.swipe_refresh})
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind({R.id.section_header})
    protected TextView mSectionHeader;
    @Bind({R.id.section_indexer})
    protected SectionIndexerSideBar mSectionIndexerSideBar;
    /**
     * Active filter text; setQuery stores null for empty input. A non-empty value keeps
     * updateRefreshEnabled from enabling refresh and makes an empty result show the empty view
     * instead of the loading placeholder.
     */
    protected String query;
    protected CursorMangaGridAdapter adapter;
    protected ViewGroup errorContainer;
    protected FrameLayout emptyContainer;
    protected FrameLayout placeholderContainer;
    protected TextView errorText;
    protected ImageView errorImage;
    protected RecentSearchView recentSearchView;
    protected View searchHintView;
    protected TextView searchHintText;
    protected MenuItem actionMenuItem;
    protected MenuItem searchMenuItem;
    /**
     * Number of grid spans, recomputed from the screen width on creation and on orientation
     * change; header, section header and footer rows take all of them.
     */
    protected int columnCount;
    /**
     * Set by updateCursor once data is installed, cleared in onDestroyView and on requests 1001
     * and 1006; onResume calls loadData only while it is false.
     */
    protected AtomicBoolean dataLoaded;
    /**
     * Latest text typed or submitted in the search box; reset to empty when the search action
     * collapses.
     */
    protected String lastSubmittedQuery;
    /**
     * Loading overlay shown in placeholderContainer, built by createEmptyView and rebuilt on
     * orientation change.
     */
    View overlayView;
    /**
     * Built once by createOverlayView into emptyContainer for a search that returns no rows.
     */
    View emptyView;
    /**
     * Debounces search typing: onQueryTextChange posts message 0 with the text and removes any
     * pending one first.
     */
    protected WeakFragmentHandler handler;
    /**
     * Visibility of each menu item by index, captured when search expands and replayed when it
     * collapses.
     */
    protected List<Boolean>  menuVisibilityStates;
    private GridItemDecoration gridItemDecoration;
    /**
     * Last seen orientation; onConfigurationChanged relays out only when the new one differs.
     */
    private int orientation;
    /**
     * Adapter position and pixel offset of the first visible item, saved on pause and into
     * instance state and used by restoreScrollPosition, which resets the position to 0.
     */
    private int lastTopPosition;
    private int lastTopOffset;
    private static final byte[] STRING_DATA = {109, (byte) 132, 50, (byte) 224, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 13};
    private static int decoderSeed = 90;
    /**
     * Created on first use and reused, so the grid can be blanked without discarding the real
     * adapter.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> emptyAdapter;
    /**
     * Runs on each full data change of the adapter: refreshes the side bar, shows the sticky
     * header only when there is data and at least one section, titles it with the first section,
     * enables search only when there are items, then calls onDataUpdated.
     */
    protected RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            List<SectionInfo> list = adapter.getSections();
            boolean isEmpty = list == null || list.isEmpty();
            updateSectionIndexer();
            mSectionHeader.setVisibility((adapter.getDataCount() == 0 || isEmpty) ? View.GONE : View.VISIBLE);
            mSectionHeader.setText(isEmpty ? "" : list.get(0).title);
            if (searchMenuItem != null) {
                searchMenuItem.setEnabled(adapter.getDataCount() > 0);
            }
            onDataUpdated();
        }
    };

    /**
     * Attached to every adapter that updateCursor creates; both callbacks ignore null data.
     */
    private OnGridItemClickListener itemListener = new OnGridItemClickListener() {
        @Override
        public final void onItemSelected(View view, Object data) {
            if (data == null) {
                return;
            }
            // A non-empty current query is saved as a recent search before the item goes to
            // onDataLoaded.
            if (!TextUtils.isEmpty(query)) {
                DeviceInfo.saveRecentSearch(query);
            }
            onDataLoaded(data);
        }

        @Override
        public final void onItemClicked(View view, Object data) {
            if (data == null) {
                logger.w("BaseMangaGridFragment", "Data is null. Please check!");
                return;
            }
            onItemClick(view, data);
        }
    };

    /**
     * dataLoaded starts false, so the first onResume triggers loadData.
     */
    public BaseMangaGridFragment() {
        this.dataLoaded = new AtomicBoolean();
        this.lastTopPosition = 0;
        this.lastTopOffset = 0;
        this.emptyAdapter = null;
    }

    // Decodes a string from STRING_DATA
    private static String decode(int index, byte size, byte insertion) {
        byte[] data = STRING_DATA;
        int value = 110 - (size << 2);
        int pos = -1;
        int dataIndex = 4 - (index << 2);
        byte[] array = new byte[15 + (insertion << 1)];
        int last = array.length - 1;
        if (data == null) {
            ++dataIndex;
            value = value + -last - 8;
        }
        while (true) {
            array[++pos] = (byte)value;
            if (pos == last) {
                break;
            }
            byte b = data[dataIndex];
            ++dataIndex;
            value = value + -b - 8;
        }
        return new String(array, 0);
    }

    public abstract CursorMangaGridAdapter createAdapter(Cursor cursor, List<SectionInfo> sections);

    /**
     * Source of the grid cursor; loadData ties it to the fragment lifecycle with bindToLifecycle
     * and subscribes to it.
     */
    public abstract Observable<Cursor> createCursorLoader();

    public abstract void onDataLoaded(Object data);

    /**
     * Called from onCursorLoaded after the placeholder containers are hidden and before the
     * spinner is hidden.
     */
    public abstract void bindCursor(Cursor cursor);

    public abstract boolean hasAdditionalItems();

    /**
     * Target of the action menu item; a null return hides that item.
     */
    public abstract Class<? extends Activity>  getActivityClass();

    public abstract void onItemClick(View view, Object item);

    /**
     * Invoked by reloadFromTop after the saved top position is reset to 0.
     */
    public abstract void onReload();

    /**
     * Reloads from scratch after returning from other screens: request 2406, the code the action
     * item starts with, on RESULT_OK; 9002 when the result is 100 or 101; 1001 or 1006 with any
     * result, which also clears dataLoaded. The adapter's cursor is dropped first so the old rows
     * do not linger during the load.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2406 && resultCode == Activity.RESULT_OK) {
            if (adapter != null) {
                adapter.swapCursor(null, null);
            }
            loadData();
        } else if (requestCode == 9002) {
            if (resultCode == 101 || resultCode == 100) {
                if (adapter != null) {
                    adapter.swapCursor(null, null);
                }
                loadData();
            }
        } else if (requestCode == 1001 || requestCode == 1006) {
            dataLoaded.set(false);
            if (adapter != null) {
                adapter.swapCursor(null, null);
            }
            loadData();
        }
    }

    /**
     * On a real orientation change recomputes the span count, refits the item spacing and the
     * search box width to the new screen width, and rebinds the current cursor and sections
     * through updateCursor after saving the scroll position; an existing loading overlay is
     * rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation == newConfig.orientation) {
            return;
        }
        orientation = newConfig.orientation;
        columnCount = calculateColumnCount();
        gridItemDecoration.update(columnCount,
                this.getResources().getDisplayMetrics().widthPixels,
                this.getResources().getDimensionPixelSize(R.dimen.grid_item_decor));
        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanCount(columnCount);
        if (searchMenuItem != null) {
            ((SearchView) searchMenuItem.getActionView())
                    .setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        }
        if (adapter != null) {
            Cursor cursor = adapter.cursor;
            List<SectionInfo> list = adapter.getSections();
            saveScrollPosition();
            updateCursor(cursor, list);
        }
        if (overlayView != null) {
            attachOverlayView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The handler holds the fragment only weakly, so a queued search message does not keep it
        // reachable.
        handler = new WeakFragmentHandler(this);
    }

    /**
     * Rebuilds the menu on each call: the action item shows only when getActivityClass is
     * non-null, its icon follows isActionChecked, and search stays disabled until the adapter has
     * items.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        if (!isAdded()) {
            return;
        }

        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.manga_fragment, menu);
        actionMenuItem = menu.findItem(R.id.action);
        actionMenuItem.setVisible(getActivityClass() != null);
        if (isActionChecked()) {
            if (actionMenuItem != null) {
                actionMenuItem.setIcon(R.drawable.ic_my_manga_action_checked);
            }
        } else {
            if (actionMenuItem != null) {
                actionMenuItem.setIcon(R.drawable.ic_my_manga_action_unchecked);
            }
        }
        searchMenuItem = menu.findItem(R.id.search);
        setupSearchMenu(menu);
        if (adapter == null || adapter.getItemCount() == 0) {
            searchMenuItem.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_manga_grid, container, false);
        ButterKnife.bind(this, view);

        // Baseline orientation for onConfigurationChanged, read from the application context.
        orientation = App2.instance.appComponent.getContext().getResources().getConfiguration().orientation;
        columnCount = calculateColumnCount();
        final GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        // Full-width rows: the footer (the last position while footerEnabled), headers and section
        // headers take all columnCount spans and every grid item takes one; columnCount is read on
        // each call, so rotation is picked up.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (adapter == null) {
                    return 1;
                }
                final CursorMangaGridAdapter cursorAdapter = adapter;
                boolean live = (cursorAdapter.footerEnabled && position == cursorAdapter.getItemCount() - 1);
                if (live || adapter.isHeader(position) || adapter.isSectionHeader(position)) {
                    return columnCount;
                }
                return 1;
            }
        });
        gridItemDecoration = new GridItemDecoration();
        gridItemDecoration.update(calculateColumnCount(),
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDimensionPixelSize(R.dimen.grid_item_decor));
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setLayoutManager(manager);

        RecyclerView.RecycledViewPool recycledViewPool = mRecyclerView.getRecycledViewPool();
        // Rows that fit on screen plus 3 spare: a 1920px tall screen with 300px items and 20px
        // spacing gives 1920/320+3 = 9, so with 3 columns the pool keeps 27 views of view type -2.
        int heightFactor = getResources().getDisplayMetrics().heightPixels /
                (getResources().getDimensionPixelOffset(R.dimen.recently_updated_item_min_width) +
                getResources().getDimensionPixelSize(R.dimen.grid_item_decor)) + 3;
        recycledViewPool.setMaxRecycledViews(-2, calculateColumnCount() * heightFactor);

        // Updates the sticky header text when the first fully visible item changes; the same
        // position as last time, -1 (no item fully visible) or a position without section info
        // leave the header as it is.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastFirstPosition = -1;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastFirstPosition = this.lastFirstPosition;
                int first = manager.findFirstCompletelyVisibleItemPosition();

                if (lastFirstPosition == first) {
                    this.lastFirstPosition = first;
                    return;
                }

                if (adapter == null) {
                    this.lastFirstPosition = first;
                    return ;
                }

                if (first < 0) {
                    this.lastFirstPosition = first;
                    return;
                }

                SectionInfo sectionInfo = adapter.getSectionInfo(first);
                if (sectionInfo == null) {
                    this.lastFirstPosition = first;
                    return;
                }
                mSectionHeader.setText(sectionInfo.title);
                this.lastFirstPosition = first;
            }
        });
        manager.findFirstVisibleItemPosition();

        updateSectionIndexer();
        mRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.abc_search_view_preferred_width));
        mRefreshLayout.setOnRefreshListener(new GridRefreshListener(this));
        // When the view is recreated while an adapter survives, re-registers the observer that
        // onDestroyView removed.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Starts in the loading state with every placeholder container hidden; onResume then loads
        // if no data is loaded.
        mLoadingView.setVisibility(View.VISIBLE);
        setContainerVisibility(false, false, false);
        return view;
    }

    /**
     * Detaches the cursor from the adapter and resets ActionState before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.swapCursor(null, null);
        }
        ActionState.reset();
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (!isDetached()) {
            // Passing null means the saved item visibility is not replayed; the query is still
            // cleared.
            clearSearch(null);
        }
    }

    /**
     * Unregistering pairs with the registration in onCreateView and updateCursor so the observer
     * stops touching views that are gone; clearing dataLoaded makes the next onResume reload.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.swapCursor(null, null);
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        dataLoaded.set(false);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action:
                startActivityWithArgs(2406, getActivityClass());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Captured here so onSaveInstanceState and a later restoreScrollPosition can return to the
        // same place.
        saveScrollPosition();
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Puts the active query back into the search box each time the menu is prepared.
        restoreSearchQuery();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreSearchQuery();
        if (!dataLoaded.get()) {
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("last-top", this.lastTopPosition);
        outState.putInt("last-top-offset", this.lastTopOffset);
    }

    /**
     * Missing keys fall back to position 0 and offset 0.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.lastTopPosition = savedInstanceState.getInt("last-top", 0);
            this.lastTopOffset = savedInstanceState.getInt("last-top-offset", 0);
        }
    }

    /**
     * Override to show the index side bar; updateSectionIndexer checks this on view creation and
     * on every data change.
     */
    public boolean isSectionIndexerEnabled() {
        return false;
    }

    /**
     * When true, a non-empty query from an enabled search view turns on the adapter's footer row,
     * which then spans the full width.
     */
    public boolean supportsSearch() {
        return false;
    }

    public boolean isActionChecked() {
        return false;
    }

    /**
     * Consulted by updateCursor only when a non-empty query returns no rows; false falls through
     * and installs the empty cursor.
     */
    public boolean shouldShowEmptyView() {
        return true;
    }

    /**
     * Supplies the loading overlay placed in placeholderContainer; the default null leaves that
     * container empty.
     */
    public View createEmptyView(FrameLayout emptyContainer) {
        return null;
    }

    public void onDataUpdated() {
    }

    public boolean hasSearchMenu() {
        return true;
    }

    /**
     * Treats index as an adapter position and places that item's top the item spacing above the
     * top edge.
     */
    @Override
    public final void onSectionSelected(int index) {
        ((GridLayoutManager)mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(index, -getResources().getDimensionPixelOffset(R.dimen.grid_item_decor));
    }

    public final void reloadFromTop() {
        this.lastTopPosition = 0;
        onReload();
    }

    @Override
    public final void onFastScrollEnd() {
        updateRefreshEnabled();
    }

    @Override
    public final void onFastScrollStart() {
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Dropping the cursor first keeps stale rows from showing while the reload runs.
     */
    public final void onRefreshRequested() {
        if (adapter != null) {
            adapter.swapCursor(null, null);
        }
        loadData();
    }

    /**
     * Success path of a load: re-enables refresh (when no query) and the action item that loadData
     * disabled, then stops before touching views if the activity is gone or finishing.
     */
    public final void onCursorLoaded(Cursor cursor) {
        updateRefreshEnabled();
        if (actionMenuItem != null) {
            actionMenuItem.setEnabled(true);
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        setContainerVisibility(false, false, false);
        bindCursor(cursor);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Failure path: the same re-enabling as onCursorLoaded, then the error view, which stays
     * hidden if the adapter already has items.
     */
    public final void onLoadError(Throwable e) {
        updateRefreshEnabled();
        if (actionMenuItem != null) {
            actionMenuItem.setEnabled(true);
        }
        showErrorView(e, false);
        mLoadingView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public final String getQuery() {
        return this.query;
    }

    /**
     * Builds the view for a search with no results, inflated unattached so the caller sets its
     * layout params and adds it.
     */
    protected View createOverlayView(FrameLayout container) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_default_overlay_fragment, container, false);
    }

    /**
     * Shows the side bar and reserves right padding for it only when the subclass enables it and
     * an adapter exists, since the side bar takes its sections from the adapter; otherwise hides
     * it and removes the padding.
     */
    private void updateSectionIndexer() {
        if (isSectionIndexerEnabled() && adapter != null) {
            mSectionIndexerSideBar.setVisibility(View.VISIBLE);
            mSectionIndexerSideBar.setOnFastScroll(this);
            mRecyclerView.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.base_manga_grid_fragment_dimen), 0);
            mSectionIndexerSideBar.setSectionIndexer(adapter);
            return;
        }
        mSectionIndexerSideBar.setVisibility(View.GONE);
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * Replaces the overlay with a fresh one from createEmptyView; if that returns null,
     * overlayView becomes null and the old children stay.
     */
    private void attachOverlayView() {
        overlayView = createEmptyView(placeholderContainer);
        if (overlayView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            overlayView.setLayoutParams(params);
            placeholderContainer.removeAllViews();
            placeholderContainer.addView(overlayView);
        }
    }

    /**
     * Expands the search view with the stored query without submitting it and takes focus off the
     * field.
     */
    private void restoreSearchQuery() {
        if (searchMenuItem == null) {
            return;
        }

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView != null && !TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false);
            searchView.setIconified(false);
            searchView.clearFocus();
        }
    }

    /**
     * Records each item's visibility in order, then hides every item; updateMenuVisibility
     * restores them by index.
     */
    protected final void saveMenuVisibility(Menu menu) {
        if (menuVisibilityStates == null) {
            menuVisibilityStates = new ArrayList<>();
        } else {
            menuVisibilityStates.clear();
        }
        for (int i = 0; i < menu.size(); i++) {
            menuVisibilityStates.add(menu.getItem(i).isVisible());
            menu.getItem(i).setVisible(false);
        }
    }

    /**
     * Restores only when the menu has exactly as many items as were recorded, since states are
     * matched by index; otherwise visibility is left as it is.
     */
    private void updateMenuVisibility(Menu menu) {
        if (menuVisibilityStates == null || menu == null || menu.size() != menuVisibilityStates.size()) return ;

        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menuVisibilityStates.get(i));
        }
    }

    /**
     * Fits as many item widths plus spacing as the width allows after one leading spacing,
     * rounding down: 1080px wide, 330px items and 12px spacing give (1080-12)/342 = 3 columns.
     */
    private int calculateColumnCount() {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int minWidth    = getResources().getDimensionPixelSize(R.dimen.grid_recently_item_width);
        final int padding     = getResources().getDimensionPixelSize(R.dimen.grid_item_decor);
        return (screenWidth - padding) / (minWidth + padding);
    }

    /**
     * Nothing is saved when the view is gone or no item is laid out, so the previous values stay.
     */
    public final void saveScrollPosition() {
        if (mRecyclerView == null) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int topPosition = layoutManager.findFirstVisibleItemPosition();
        View topView = layoutManager.findViewByPosition(topPosition);
        if (topView == null) {
            return;
        }
        this.lastTopPosition = topPosition;
        // Offset is measured past the item spacing: an item top at -40 with 12px spacing stores
        // -52.
        this.lastTopOffset = topView.getTop() - getResources().getDimensionPixelOffset(R.dimen.grid_item_decor);
    }

    /**
     * Scrolls back to the saved position and offset, then resets the position to 0. For a position
     * above 0 the sticky header takes the title of the section at the previous position; with no
     * section there it returns before the reset, and the adapter must exist.
     */
    public final void restoreScrollPosition() {
        ((GridLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(this.lastTopPosition, this.lastTopOffset);
        if (this.lastTopPosition > 0) {
            SectionInfo sectionInfo = adapter.getSectionInfo(this.lastTopPosition - 1);
            if (sectionInfo == null) {
                return;
            }
            mSectionHeader.setText(sectionInfo.title);
        }
        this.lastTopPosition = 0;
    }

    /**
     * Installs data. Returns without effect when the fragment has no context or its activity is
     * going away; otherwise an empty result goes to the loading or empty view, and any other
     * cursor goes into the adapter, hides the placeholders, enables search and marks data loaded.
     */
    protected final void updateCursor(Cursor cursor, List<SectionInfo> list) {
        if (getContext() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return ;
        }
        // A null or empty cursor with no query shows the loading placeholder; with a query and
        // shouldShowEmptyView it drops the cursor, lazily builds the empty view and shows only
        // that container.
        if (cursor == null || cursor.getCount() == 0) {
            if (TextUtils.isEmpty(query)) {
                showLoadingState();
                return;
            } else if (shouldShowEmptyView()) {
                if (adapter != null) {
                    adapter.swapCursor(null, null);
                }
                if (emptyContainer == null) {
                    emptyContainer = (FrameLayout) findViewCached(R.id.empty_stub, R.id.empty_container);
                }
                if (emptyView == null) {
                    emptyView = createOverlayView(emptyContainer);
                    if (emptyView != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        emptyView.setLayoutParams(params);
                        emptyContainer.addView(emptyView);
                    }
                }
                mSectionHeader.setVisibility(View.GONE);
                setContainerVisibility(false, true, false);
                return;
            }
        }

        // A MatrixCursor always gets a fresh adapter, and the observer moves from the old adapter
        // to the new one so only the current adapter notifies dataObserver.
        if (adapter == null || cursor instanceof MatrixCursor) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = createAdapter(cursor, list);
            adapter.itemClickListener = itemListener;
            adapter.registerAdapterDataObserver(dataObserver);
            mRecyclerView.setAdapter(adapter);
        } else {
            // columnCount is pushed before the swap so the existing adapter sees the span count
            // after rotation.
            adapter.columnCount = columnCount;
            adapter.swapCursor(cursor, list);
        }

        // Reinstalls the adapter because loadData and showLoadingState may have put the empty
        // adapter in its place.
        mRecyclerView.setAdapter(adapter);
        setContainerVisibility(false, false, false);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }
        dataLoaded.set(true);
    }

    /**
     * Hide loading
     */
    protected final void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Expanding the search disables refresh, shows recent searches and saves then hides the other
     * menu items; collapsing clears the search state and replays their visibility, without
     * reloading.
     */
    public void setupSearchMenu(final Menu menu) {
        if (hasSearchMenu()) {
            searchMenuItem.setVisible(true);
            final SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setQueryHint(getString(R.string.filter_list));
            searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);

            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    lastSubmittedQuery = "";
                    clearSearch(menu);
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    disableRefresh();
                    setupRecentSearch((SearchView) searchMenuItem.getActionView());
                    saveMenuVisibility(menu);
                    return true;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextSubmit(String query) {
                    lastSubmittedQuery = query;
                    //hide keyboard
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard(searchView);
                    }
                    // Cancels any pending typing message so the submitted text is applied once,
                    // right away.
                    handler.removeMessages(0);
                    adapter.footerEnabled =  (supportsSearch() && query != null && query.length() > 0 && searchView.isEnabled());
                    setQuery(query);
                    if (!TextUtils.isEmpty(query)) {
                        DeviceInfo.saveRecentSearch(query);
                    }
                    return true;
                }

                @Override
                public final boolean onQueryTextChange(String newText) {
                    lastSubmittedQuery = newText;
                    if (!TextUtils.isEmpty(newText)) {
                        if (recentSearchView != null) {
                            recentSearchView.setVisibility(View.GONE);
                        }
                    } else {
                        if (recentSearchView == null) {
                            setupRecentSearch((SearchView) searchMenuItem.getActionView());
                        } else {
                            if (recentSearchView.isEnabled()) {
                                recentSearchView.refreshSuggestions();
                            }
                        }
                    }
                    // With no adapter, no query is scheduled.
                    if (adapter == null) {
                        return true;
                    }

                    // Each keystroke replaces the pending message, so setQuery runs 500 ms after
                    // the last change; typing a then b quickly applies only ab.
                    Message message = handler.obtainMessage(0, newText);
                    handler.removeMessages(0);
                    handler.sendMessageDelayed(message, 500);
                    adapter.footerEnabled = (supportsSearch() && newText != null && newText.length() > 0 && searchView.isEnabled());
                    return true;
                }
            });
        } else {
            searchMenuItem.setVisible(false);
        }
    }

    /**
     * Links the recent-search list to the search box, refreshes its suggestions and enables it.
     */
    protected final void setupRecentSearch(SearchView searchView) {
        ensureRecentSearchView();
        recentSearchView.setSearchView(searchView);
        recentSearchView.refreshSuggestions();
        recentSearchView.setEnabled(true);
    }

    /**
     * Shows a dismissible hint bar, inflated from its stub on first use, and mirrors it in the
     * action icon: a non-empty hint shows the bar and the checked icon, an empty one hides it and
     * shows the unchecked icon. An empty hint before the bar exists does nothing.
     */
    protected final void showSearchHint(String hint) {
        if (searchHintView == null && TextUtils.isEmpty(hint)) {
            return ;
        }
        View view = getView();
        if (view != null) {
            ViewStub stub = (ViewStub) view.findViewById(R.id.search_hint_stub);
            if (stub != null) {
                View inflatedView = stub.inflate();
                searchHintView = ButterKnife.findById(inflatedView, R.id.search_hint);
                searchHintText = ButterKnife.findById(inflatedView, R.id.hint);
                searchHintView.findViewById(R.id.close).setOnClickListener(SearchHintCloseListener.create(this));
            }
        }

        if (TextUtils.isEmpty(hint)) {
            searchHintText.setText("");
            searchHintView.setVisibility(View.GONE);
            if (actionMenuItem != null) {
                actionMenuItem.setIcon(R.drawable.ic_my_manga_action_unchecked);
            }
        } else {
            searchHintText.setText(hint);
            searchHintView.setVisibility(View.VISIBLE);
            if (actionMenuItem != null) {
                actionMenuItem.setIcon(R.drawable.ic_my_manga_action_checked);
            }
        }
    }

    protected final void showError(Throwable error) {
        showErrorView(error, false);
    }

    /**
     * Reports the error, hides the section header and stops both spinners; the error container
     * appears only when nothing is on screen yet or showEvenLoaded is set.
     */
    protected final void showErrorView(Throwable error, boolean showEvenLoaded) {
        ErrorReporter.report(error, "display loading error");
        //If adapter had items before, don't show error
        if (adapter == null || adapter.getItemCount() == 0 || showEvenLoaded) {
            // Inflates the error layout on first use and wires its retry button once.
            if (errorContainer == null) {
                errorContainer = (ViewGroup) findViewCached(R.id.error_stub, R.id.error_container);
                errorImage = (ImageView) findViewCached(R.id.error_stub, R.id.error_image);
                errorText = (TextView) findViewCached(R.id.error_stub, R.id.error_text);
                errorContainer.findViewById(R.id.retry_button).setOnClickListener(GridRetryClickListener.create(this));
            }

            if (errorImage != null && errorText != null) {
                // Offline gives the no-internet image and text; otherwise the server error ones.
                if (!NetworkUtils.isOnline()) {
                    errorImage.setImageResource(R.drawable.default_no_internet);
                    errorText.setText(R.string.error_no_internet);
                } else {
                    errorImage.setImageResource(R.drawable.default_server_error);
                    errorText.setText(R.string.error_connect_to_server);
                }
                setContainerVisibility(false, false, true);
            }
        }
        mSectionHeader.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Each container that exists is shown or hidden by its flag; ones not yet inflated are
     * skipped.
     */
    public void setContainerVisibility(boolean placeholderContainerVisible, boolean emptyContainerVisible, boolean errorContainerVisible) {
        if (placeholderContainer != null) {
            placeholderContainer.setVisibility(placeholderContainerVisible ? View.VISIBLE : View.GONE);
        }
        if (emptyContainer != null) {
            emptyContainer.setVisibility(emptyContainerVisible ? View.VISIBLE : View.GONE);
        }
        if (errorContainer != null) {
            errorContainer.setVisibility(errorContainerVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Blanks the grid with the empty adapter, drops the cursor, disables search, lazily inflates
     * the placeholder container and its overlay, and shows only that container.
     */
    public void showLoadingState() {
        mRecyclerView.setAdapter(
            emptyAdapter != null ? emptyAdapter :
                    (emptyAdapter = new BaseMangaGridFragment$EmptyAdapter(this))
        );
        if (adapter != null) {
            adapter.swapCursor(null, null);
        }
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(false);
        }
        if (placeholderContainer == null) {
            placeholderContainer = (FrameLayout) findViewCached(R.id.placeholder_stub, R.id.placeholder_container);
        }
        if (overlayView == null) {
            attachOverlayView();
        }
        mSectionHeader.setVisibility(View.GONE);
        setContainerVisibility(true, false, false);
        updateRefreshEnabled();
    }

    /**
     * The stub is inflated on the first call only; afterwards findViewById returns null and the
     * existing recentSearchView is kept.
     */
    protected final void ensureRecentSearchView() {
        View view = getView();
        if (view == null) {
            return;
        }
        ViewStub recentSearchStub = (ViewStub) view.findViewById(R.id.recent_search_stub);
        if (recentSearchStub != null) {
            recentSearchView = (RecentSearchView) ButterKnife.findById(recentSearchStub.inflate(), R.id.recent_search);
        }
    }

    /**
     * Resets search state without reloading. updateRefreshEnabled runs before query is cleared, so
     * refresh is enabled here only if the query was already empty.
     */
    private void clearSearch(Menu menu) {
        updateRefreshEnabled();
        if (recentSearchView != null) {
            recentSearchView.setVisibility(View.GONE);
            recentSearchView.setEnabled(false);
        }
        updateMenuVisibility(menu);
        if (adapter != null) {
            adapter.footerEnabled = false;
        }
        this.query = null;
    }

    /**
     * Starts an asynchronous load: disables refresh and the action item until a result arrives,
     * shows the spinner over the empty adapter, then subscribes to the subclass's cursor
     * Observable.
     */
    public void loadData() {
        try {
            if (adapter != null) {
                boolean additionalItems = false;
                if (hasAdditionalItems()) {
                    // Reflective check; its result is not used and the flag stays false
                    try {
                        byte index = STRING_DATA[12];
                        ((Boolean) Class.forName(decode(index, index, index))
                                .getMethod("\u02ca", (Class[]) null).invoke(null, (Object[]) null)).booleanValue();
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
                adapter.additionalItemsEnabled = additionalItems;
            }

            mRefreshLayout.setEnabled(false);
            if (actionMenuItem != null) {
                actionMenuItem.setEnabled(false);
            }

            mLoadingView.setVisibility(View.VISIBLE);
            setContainerVisibility(false, false, false);
            mRecyclerView.setAdapter(
                emptyAdapter != null ? emptyAdapter :
                        (emptyAdapter = new BaseMangaGridFragment$EmptyAdapter(this))
            );

            Observable<Cursor> observable = this.<Cursor>bindToLifecycle().call(
                createCursorLoader()
            );
            observable = (Observable<Cursor>) Rx.<Cursor>getInstance().apply(observable);
            observable.subscribe(new GridCursorLoadedAction(this), new GridLoadErrorAction(this));
        } catch (Throwable t) {
            // Any throwable leaves through rethrowUnchecked as is, so loadData declares no checked
            // exceptions.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Only ever enables: with an active query, refresh keeps its current state.
     */
    public void updateRefreshEnabled() {
        if (TextUtils.isEmpty(query)) {
            mRefreshLayout.setEnabled(true);
        }
    }

    protected final void disableRefresh() {
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Dismisses the hint bar, resets ActionState and the action icon, then reloads from scratch;
     * the bar must already be inflated by showSearchHint.
     */
    public final void resetSearchHint() {
        searchHintView.setVisibility(View.GONE);
        searchHintText.setText("");
        ActionState.reset();
        if (actionMenuItem != null) {
            actionMenuItem.setIcon(R.drawable.ic_my_manga_action_unchecked);
        }
        if (adapter != null) {
            adapter.swapCursor(null, null);
        }
        loadData();
    }

    public final void setQuery(String query) {
        // Empty text becomes null, so one check with TextUtils.isEmpty covers both states.
        this.query = TextUtils.isEmpty(query) ? null : query;
        if (adapter != null) {
            adapter.swapCursor(null, null);
        }
        loadData();
    }

    /**
     * Created in onCreate, so messages are handled on that thread's looper.
     */
    protected static final class WeakFragmentHandler extends Handler {
        WeakReference<BaseMangaGridFragment> fragmentRef;

        public WeakFragmentHandler(BaseMangaGridFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            BaseMangaGridFragment fragment = fragmentRef.get();
            // Ignores messages once the fragment is collected, detached or being removed, so late
            // typing messages do not reload a fragment that is leaving.
            if (fragment == null || fragment.isDetached() || fragment.isRemoving()) {
                return ;
            }
            fragment.setQuery((String) msg.obj);
        }
    }

    /**
     * The cast to T is erased, so t is thrown as is, checked or not; the RuntimeException return
     * type lets callers write throw rethrowUnchecked(t).
     */
    private static  <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
