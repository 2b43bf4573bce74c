/*
 * Shows a cursor-backed manga list in a RecyclerView with pull-to-refresh, a loading spinner, and
 * overlays for an empty list, an empty search result and a load error. Subclasses supply the
 * loader observable, the adapter, an optional menu, an optional empty view and the item click
 * handling. `loadData` shows the spinner, runs `createLoader` through `bindToLifecycle` and
 * `Rx.applySchedulers`, and subscribes action objects built around this fragment.
 * `onCursorLoaded`, `onLoadFailed` and `showError` then choose which overlay is visible. Search
 * text is debounced through `FragmentHandler` into `setSearchQuery`, which clears the adapter and
 * loads again. `adapter`, `searchQuery`, `dataLoaded` and the saved scroll position are state
 * shared by these paths.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.Logger2;
import zalsavel.App2;
import zalsavel.ClassLoaderHelper;
import zalsavel.CursorAdapter;
import zalsavel.DeviceInfo;
import zalsavel.CursorMangaListAdapter;
import zalsavel.MangaListErrorAction;
import zalsavel.MangaListLoadedAction;
import zalsavel.MangaListRefreshListener;
import zalsavel.MangaListRetryClickListener;
import android.support.v4.view.MenuItemCompat;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import zalsavel.OnRelatedItemClickListener;
import zalsavel.Rx;

public abstract class BaseMangaListFragment extends BaseFragment {

    /**
     * Input table read by `decodeString`; `loadData` also uses its entry 12 as a seed.
     */
    private static final byte[] STRING_DATA = {31, -33, -62, 115, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 13};
    private static int stringSeed = 130;

    /**
     * Shared logger with the "MANGALIST" tag, used by `showError` and `onLoadFailed`.
     */
    final private static Logger2 logger3 = Logger2.builder().tag("MANGALIST").build();

    /**
     * Adapter position of the first visible row, recorded by `saveScrollPosition` and written to
     * the saved state; `lastTopOffset` is that row's top in pixels minus `bar_progress_height`.
     */
    public int lastTopPosition = 0;
    public int lastTopOffset = 0;
    protected CursorMangaListAdapter adapter;
    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Bind(R.id.swipefresh_container)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.loading_view)
    ProgressBar mLoadingView;
    @Bind(R.id.no_items_container)
    protected FrameLayout mNoItemContainer;
    @Bind(R.id.no_items_search_container)
    protected FrameLayout mNoItemSearchContainer;
    @Bind(R.id.progress)
    protected ViewGroup mErrorContainer;

    @Bind(R.id.error_icon)
    protected ImageView mErrorIcon;

    @Bind(R.id.error_text)
    protected TextView mErrorText;

    @Bind(R.id.recent_search_view)
    RecentSearchView mRecentSearchView;
    protected View noItemView;
    View noItemSearchView;
    /**
     * Set to true once a loaded cursor leaves the adapter non-empty; `onResume` loads only while
     * it is still false. No shown code sets it back to false.
     */
    protected AtomicBoolean dataLoaded = new AtomicBoolean();
    /**
     * Created in `onCreate`, before `onCreateOptionsMenu` uses it to debounce query text.
     */
    protected FragmentHandler handler;
    /**
     * Either null or non-empty, because `setSearchQuery` turns an empty string into null;
     * `resetSearch` clears it.
     */
    protected String searchQuery;
    /**
     * Given to every adapter created in `onCursorLoaded`. It ignores null entities, and a plain
     * click stores the active query as a recent search before calling `onItemSelected`.
     */
    private OnRelatedItemClickListener itemClickListener = new OnRelatedItemClickListener() {

        @Override
        public void onItemAction(View view, Object object) {
            if (object == null)
                return;
            onItemClicked(view, object);
        }

        @Override
        public void onItemClick(View _view, Object entity) {
            if (entity == null)
                return;
            if (!TextUtils.isEmpty(searchQuery))
                DeviceInfo.saveRecentSearch(searchQuery);
            onItemSelected(entity);

        }
    };
    /**
     * Visibility of each menu item, by index, captured when search expands so
     * `updateMenuVisibility` can restore it after collapse.
     */
    ArrayList<Boolean> menuVisibilityStates;
    /**
     * Forwards adapter changes to the `onAdapterChanged` hook. It is registered on each new
     * adapter and unregistered when that adapter is replaced or in `onDestroy`.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            onAdapterChanged();
        }
    };
    private MenuItem searchMenuItem;
    /**
     * Orientation recorded in `onCreateView`, so `onConfigurationChanged` can skip changes that
     * keep the same orientation.
     */
    private int lastOrientation;

    // Decodes an obfuscated string stored in STRING_DATA.
    private static String decodeString(byte indexSeed, byte valueSeed, short lengthSeed) {
        int position = 0;
        byte[] data = STRING_DATA;
        // The output length is lengthSeed * 4 + 15 bytes; the starting index and value come from
        // the two byte seeds.
        int length = lengthSeed * 4 + 15;
        int index = 3 - indexSeed * 3;
        int value = 110 - valueSeed * 2;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = value + -last - 8;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            value = value + -data[index] - 8;
        }
    }

    /**
     * Undoes what search expansion did: it re-enables pull-to-refresh, hides recent searches,
     * restores menu items and clears search mode and the query. It does not reload; the collapse
     * listener calls `reload` itself. When `menu` is null, as from `onDestroyOptionsMenu`, the
     * restore is skipped.
     */
    private void resetSearch(Menu menu) {
        mRefreshLayout.setEnabled(true);
        if (mRecentSearchView != null) {
            mRecentSearchView.setVisibility(View.GONE);
            mRecentSearchView.setEnabled(false);
        }
        updateMenuVisibility(menu);
        if (adapter != null)
            adapter.searchMode = false;
        searchQuery = null;
    }

    private void updateMenuVisibility(Menu menu) {
        // Indexes in the snapshot must match menu positions, so a missing snapshot or a different
        // item count leaves visibility untouched.
        if (menuVisibilityStates == null || menu == null || menu.size() != menuVisibilityStates.size()) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menuVisibilityStates.get(i));
        }

    }

    /**
     * The recycler always stays visible, and the overlays are drawn over it. Every shown caller
     * passes at most one true flag, so at most one overlay is visible at a time.
     */
    private void setContentVisibility(boolean showNoItem, boolean showNoItemSearch, boolean showError) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoItemContainer.setVisibility(showNoItem ? View.VISIBLE : View.GONE);
        mNoItemSearchContainer.setVisibility(showNoItemSearch ? View.VISIBLE : View.GONE);
        mErrorContainer.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    private void addNoItemView() {
        // `createNoItemView` returns null by default, and then the container is left as it was.
        noItemView = createNoItemView(mNoItemContainer);

        if (noItemView != null) {
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            noItemView.setLayoutParams(layoutParam);
            // Existing children are removed first, so rebuilding the view after rotation replaces
            // the old one instead of stacking a second copy.
            mNoItemContainer.removeAllViews();
            mNoItemContainer.addView(noItemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In every matching case the cursor is dropped and the list loads again. For request 2406
        // that happens only on RESULT_OK, for 9002 only on result 100 or 101, and for 1001 or 1006
        // on any result.
        if (requestCode == 2406 && resultCode == Activity.RESULT_OK) {
            if (adapter != null) {
                adapter.changeCursor(null, null);
            }
            loadData();
        } else if (requestCode == 9002) {
            if (resultCode == 101 || resultCode == 100) {
                if (adapter != null) {
                    adapter.changeCursor(null, null);
                }
                loadData();
            }
        } else if (requestCode == 1001 || requestCode == 1006) {
            if (adapter != null) {
                adapter.changeCursor(null, null);
            }
            loadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The rest runs only when the orientation actually changes. The search view is resized to
        // the new screen width, and an empty view is rebuilt only if one had already been created.
        if (lastOrientation == configuration.orientation) return;
        if (searchMenuItem != null) {
            SearchView searchView = ((SearchView) searchMenuItem.getActionView());
            searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        }
        lastOrientation = configuration.orientation;
        if (noItemView != null) {
            addNoItemView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        handler = new FragmentHandler(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated again on every call, so clearing it first keeps items from being
        // duplicated.
        menu.clear();
        int menuResId = getMenuResId();
        // The default `getMenuResId` returns -1, which leaves the menu empty and sets up no
        // search.
        if (menuResId > 0) {
            inflater.inflate(menuResId, menu);
            searchMenuItem = menu.findItem(R.id.search);

            if (searchMenuItem != null) {
                // Search starts enabled only when the adapter already has rows; `onCursorLoaded`
                // enables it after a load.
                searchMenuItem.setEnabled(adapter != null && adapter.getItemCount() > 0);
                searchMenuItem.setVisible(true);
                final SearchView searchView = (SearchView) searchMenuItem.getActionView();
                mRecentSearchView.setSearchView(searchView);
                searchView.setQueryHint(getString(R.string.hintSearch));
                searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
                MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing the search restores the normal state and loads the full list
                        // without a query.
                        resetSearch(menu);
                        reload();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Pull-to-refresh is turned off while searching. Each item's visibility is
                        // recorded in menu order before it is hidden, so the snapshot lines up
                        // with `updateMenuVisibility`.
                        mRefreshLayout.setEnabled(false);
                        mRecentSearchView.refreshSuggestions();
                        mRecentSearchView.setEnabled(true);
                        if (menuVisibilityStates == null) menuVisibilityStates = new ArrayList<>();
                        else menuVisibilityStates.clear();
                        for (int i = 0; i < menu.size(); i++) {
                            menuVisibilityStates.add(menu.getItem(i).isVisible());
                            menu.getItem(i).setVisible(false);
                        }
                        return true;
                    }
                });
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Cancels any pending debounced query, so the submitted text is loaded
                        // once, straight away.
                        handler.removeMessages(0);
                        setSearchQuery(s);
                        if (!TextUtils.isEmpty(s))
                            DeviceInfo.saveRecentSearch(s);
                        if (getActivity() instanceof BaseActivity)
                            ((BaseActivity) getActivity()).hideKeyboard(searchView);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        // The pending message is replaced on each change, so only text left
                        // unchanged for 500 ms reaches `handleMessage`. For example, typing "a"
                        // and then "ab" 100 ms later loads only "ab". The new message is not
                        // queued yet, so `removeMessages` cannot remove it.
                        Message msg = handler.obtainMessage(0, s);
                        handler.removeMessages(0);
                        handler.sendMessageDelayed(msg, 500);
                        // Typed text hides the suggestions. Cleared text shows them again, but
                        // only while search is expanded, which is the only time the view is
                        // enabled.
                        if (!TextUtils.isEmpty(s)) {
                            if (mRecentSearchView != null) {
                                mRecentSearchView.setVisibility(View.GONE);
                            }
                        } else if (mRecentSearchView.isEnabled()) {
                            mRecentSearchView.refreshSuggestions();
                        }
                        return true;
                    }
                });
            }
        }
        // Suggestions stay hidden and disabled after every menu build until search is expanded.
        if (mRecentSearchView != null) {
            mRecentSearchView.setVisibility(View.GONE);
            mRecentSearchView.setEnabled(false);
        }
    }

    public abstract boolean isCacheEnabled();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is read from the application context's configuration, which
        // `onConfigurationChanged` later compares against.
        lastOrientation = App2.instance.appComponent.getContext().getResources().getConfiguration().orientation;
        View root = inflater.inflate(R.layout.layout_swipefresh_recyclerview, container, false);
        // Fields are bound to the views before any of them is used below.
        ButterKnife.bind(this, root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));
        mRefreshLayout.setOnRefreshListener(new MangaListRefreshListener(this));
        mLoadingView.setVisibility(View.VISIBLE);
        setContentVisibility(false, false, false);
        mErrorContainer.findViewById(R.id.try_again).setOnClickListener(MangaListRetryClickListener.create(this));
        // By default (`shouldAutoLoad` true) the first load waits for `onResume`; subclasses
        // returning false load here, when the view is created.
        if (!shouldAutoLoad()) {
            loadData();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // The adapter is released from its cursor and from the observer before the fragment goes
        // away.
        if (adapter != null) {
            adapter.changeCursor(null, null);
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Passes a null menu, so only the search state is reset and menu visibility is left alone.
        if (!isDetached()) resetSearch(null);
    }

    @Override
    public void onPause() {
        // Captures the scroll position before the fragment leaves the screen.
        saveScrollPosition();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldAutoLoad() && !dataLoaded.get()) {
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("last-top", lastTopPosition);
        outState.putInt("last-top-offset", lastTopOffset);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the position is read back; `lastTopOffset` keeps its current value.
            lastTopPosition = savedInstanceState.getInt("last-top", 0);
        }
    }

    public void onAdapterChanged() {
    }

    /**
     * Called for every `loadData`, so each load subscribes to a new observable.
     */
    public abstract Observable<Cursor> createLoader();

    public final void onCursorLoaded(Cursor cursor) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }
        // A new adapter is built on the first result and whenever the cursor is a MatrixCursor.
        // The old adapter's observer is removed first, so only the current adapter reports
        // changes.
        if (adapter == null || cursor instanceof MatrixCursor) {
            if (adapter != null) adapter.unregisterAdapterDataObserver(adapterObserver);
            adapter = createAdapter();
            adapter.registerAdapterDataObserver(adapterObserver);
            adapter.onItemClickListener = itemClickListener;
            mRecyclerView.setAdapter(adapter);
            setContentVisibility(false, false, false);
        }
        // `fillAdapter` needs a non-null adapter, and the block above guarantees one.
        fillAdapter(cursor);

        if (adapter != null && adapter.getItemCount() > 0) {
            dataLoaded.set(true);
        }
        // An empty result is shown in one of two ways. For example, query "abc" with 0 rows shows
        // the no-search-result overlay, while 0 rows with no query shows the no-item overlay and
        // disables search.
        if (cursor == null || cursor.getCount() == 0) {
            if (searchQuery != null && !searchQuery.isEmpty()) {
                if (adapter != null) adapter.changeCursor(null, null);
                // The no-result view is inflated once and reused on later empty searches.
                if (noItemSearchView == null) {
                    noItemSearchView = LayoutInflater.from(getContext()).
                            inflate(R.layout.layout_no_search_result, mNoItemSearchContainer, false);
                    if (noItemSearchView != null) {
                        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        noItemSearchView.setLayoutParams(layoutParam);

                        mNoItemSearchContainer.addView(noItemSearchView);
                    }
                }
                setContentVisibility(false, true, false);
            } else {
                if (searchMenuItem != null) {
                    searchMenuItem.setEnabled(false);
                }
                if (adapter != null) adapter.changeCursor(null, null);
                if (noItemView == null) addNoItemView();
                setContentVisibility(true, false, false);
            }
        } else setContentVisibility(false, false, false);
    }

    /**
     * The error overlay replaces the list only when nothing is shown yet or `showToast` is set.
     * Otherwise rows already loaded stay visible, and only the spinner and refresh indicator stop.
     * The icon and text depend on whether `NetworkUtils` reports the device online.
     */
    protected final void showError(Throwable e, boolean showToast) {

        logger3.error(e, e.getMessage());

        if (adapter == null || adapter.getItemCount() == 0 || showToast) {
            if (!NetworkUtils.isOnline()) {
                mErrorIcon.setImageResource(R.drawable.ic_connect_error_genenral);
                mErrorText.setText(R.string.dataFailedOffline);
            } else {
                mErrorIcon.setImageResource(R.drawable.ic_connect_error_try_agian);
                mErrorText.setText(R.string.dataFailedTime);
            }
            setContentVisibility(false, false, true);
        }
        mLoadingView.setVisibility(View.GONE);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Moves the saved position back to the top and leaves loading to the subclass's
     * `loadFirstPage`.
     */
    public final void resetAndLoad() {
        lastTopPosition = 0;
        loadFirstPage();

    }

    public final String getSearchQuery() {
        return searchQuery;
    }

    public abstract void loadFirstPage();

    public View createNoItemView(FrameLayout parent) {
        return null;
    }

    public abstract CursorMangaListAdapter createAdapter();

    /**
     * Keeps the adapter's current extras while replacing its cursor; subclasses may override to
     * fill it differently.
     */
    public void fillAdapter(Cursor cursor) {
        adapter.swapCursor(cursor, adapter.getCursorExtras());
    }

    public int getMenuResId() {
        return -1;
    }

    public abstract void onItemClicked(View view, Object object);

    public abstract void onItemSelected(Object entity);

    public boolean shouldAutoLoad() {
        return true;
    }

    /**
     * Passes false for `showToast`, so a failed refresh over rows already shown leaves them in
     * place.
     */
    public final void onLoadFailed(Throwable e) {
        mRefreshLayout.setRefreshing(false);
        logger3.error(e, "cannot load data");
        e.printStackTrace();
        showError(e, false);
    }

    public final void reload() {
        if (adapter != null)
            adapter.changeCursor(null, null);
        loadData();
    }

    /**
     * The cast relies on the LinearLayoutManager set in `onCreateView`. An empty list has no
     * visible row, so `findViewByPosition` returns null and the earlier values are kept.
     */
    public final void saveScrollPosition() {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int pos = layoutManager.findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(pos);
            if (firstView != null) {
                lastTopPosition = pos;
                lastTopOffset = firstView.getTop() - getResources().getDimensionPixelOffset(R.dimen.bar_progress_height);
            }
        }
    }

    public final void setSearchQuery(String query) {
        // Empty input becomes null, so later checks treat it as having no search.
        searchQuery = TextUtils.isEmpty(query) ? null : query;
        if (adapter != null) adapter.changeCursor(null, null);
        loadData();
    }

    /**
     * Like `reload`, but it also hides every overlay.
     */
    public final void resetList() {
        if (adapter != null) adapter.changeCursor(null, null);
        loadData();
        mErrorContainer.setVisibility(View.GONE);
        setContentVisibility(false, false, false);
    }

    public void loadData() {
        try {
            if (adapter != null) {
                CursorAdapter cursorAdapter = adapter;
                boolean cacheEnabled;
                if (isCacheEnabled()) {
                    try {
                        byte indexSeed = STRING_DATA[12];
                        byte valueSeed = indexSeed;
                        // The result of this reflective call is not used.
                        ((Boolean) ClassLoaderHelper.forName(decodeString(indexSeed, valueSeed, valueSeed))
                                .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
                    } catch (Throwable e) {
                        // A failure inside the reflective call is rethrown as its underlying
                        // cause.
                        throw e.getCause();
                    }
                    if (1 == 0) {
                        cacheEnabled = true;
                    } else {
                        cacheEnabled = false;
                    }
                } else {
                    cacheEnabled = false;
                }
                cursorAdapter.cacheEnabled = cacheEnabled;
            }
            // Each load first shows the spinner and hides every overlay. It then runs the loader
            // through the lifecycle binding and `Rx.applySchedulers` before subscribing the loaded
            // and error actions.
            mLoadingView.setVisibility(View.VISIBLE);

            setContentVisibility(false, false, false);
            Observable<Cursor> loader = createLoader();
            Observable boundObservable = (Observable) bindToLifecycle().call((Observable) loader);
            Observable dataObservable = (Observable) Rx.applySchedulers().call(boundObservable);
            dataObservable.subscribe(
                    new MangaListLoadedAction(this),
                    new MangaListErrorAction(this)
            );
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unchanged through
            // `sneakyThrow`.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }

    /**
     * The handler holds the fragment only weakly, so a delayed search message does not keep a
     * destroyed fragment in memory.
     */
    protected static final class FragmentHandler extends Handler {

        WeakReference<BaseMangaListFragment> fragmentRef;

        public FragmentHandler(BaseMangaListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseMangaListFragment fragment = fragmentRef.get();
            // Messages are dropped if the fragment has been collected, detached or is being
            // removed.
            if (fragment == null || fragment.isDetached() || fragment.isRemoving()) {
                return;
            }
            // `msg.obj` is the query text posted by `onQueryTextChange`.
            fragment.setSearchQuery((String) msg.obj);
        }
    }

}
