/*
 * A base fragment that shows one manga's chapter list in a RecyclerView, with swipe-to-refresh, a
 * loading spinner, a no-connection panel, an empty-state container and a fast-scroll side bar.
 * Loading is deferred: requestLoad and the first onResume share two flags, so the cursor stream
 * from the subclass's createCursorLoader is subscribed only once both have happened, in either
 * order. Results go to onDataLoaded or onLoadError, which switch which panels are visible;
 * subclasses render rows in showChapters. Menu items, refresh and chapter clicks go to the hosting
 * activity's ChapterActionListener or to ChapterNavigator. An adapter observer shows the side bar
 * on each data change when there are enough sections.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter._base;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._base.adapter.BaseChapterAdapter;
import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

import java.util.Collection;

import zalsavel.ChapterActionListener;
import zalsavel.ChapterListAdapter;
import zalsavel.ChapterNavigator;
import zalsavel.ClassLookup;
import zalsavel.CursorLoadedAction;
import io.reactivex.Observable;
import zalsavel.LoadErrorAction;
import zalsavel.Logger2;
import zalsavel.MenuUpdateAction;
import zalsavel.NetworkUtils;
import zalsavel.NoOpErrorAction;
import zalsavel.Rx;
import zalsavel.RetryClickListener;

public abstract class BaseCatalogChapterListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseChapterAdapter.ItemClickListener<Integer>,
        SectionIndexerSideBar.OnFastScrollListener {
    /**
     * Input table for decode; onCreateView also uses its element at index 12 as both the length
     * and seed arguments.
     */
    private static final byte[] ENCODED_STRINGS = {13, 45, -43, 51, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 17};
    private static int sDecodeState = 209;
    /**
     * Shared by logMenuError and onLoadError.
     */
    private static final Logger2 logger = Logger2.getDefault().newInstance();

    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_chapters)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.ll_no_connection)
    protected ViewGroup mNoConnectionContainer;
    @Bind(R.id.pb_loading)
    protected ProgressBar mLoadingView;
    @Bind(R.id.no_item_container)
    FrameLayout mNoItemContainer;
    @Bind(R.id.fast_scroll_side_bar)
    protected SectionIndexerSideBar mSectionIndexerSideBar;
    /**
     * Taken from the host activity in onAttach; callers below check it for null before use.
     */
    public ChapterActionListener actionListener;
    /**
     * Created in onCreateView, so it is null before the view exists; hasEnoughChapters and
     * onDestroyView check for that.
     */
    protected BaseChapterAdapter<Integer> adapter;
    /**
     * Read from the "manga-id" argument and passed to every menu action and to ChapterNavigator.
     */
    protected int mangaId;
    protected boolean showNewIndicator;
    private View emptyView;
    /**
     * firstResume and loadRequested together start loadChapters once the fragment has been resumed
     * and asked to load. If requestLoad comes first, onResume does the load. If resume comes
     * first, requestLoad loads at once.
     */
    private boolean firstResume = true;
    private boolean loadRequested = false;

    // Decodes an entry of ENCODED_STRINGS
    private static String decode(byte length, int offset, byte seed) {
        byte[] table = ENCODED_STRINGS;
        int value = 110 - seed * 2;
        int index = offset * 2 + 4;
        int position = 0;
        // The output holds three bytes per unit of length plus 15, and the loop below writes
        // exactly one byte per position.
        int size = length * 3 + 15;
        byte[] result = new byte[size];
        int last = size - 1;
        if (table == null) {
            value = value + -last - 8;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // Uses the String(byte[], hibyte) constructor: each byte becomes the low byte of
                // one char, with a zero high byte.
                return new String(result, 0);
            }
            position++;
            value = value + -table[index] - 8;
            index++;
        }
    }

    /**
     * Does nothing when the menu has no favorite item, as happens when onCreateOptionsMenu did not
     * inflate chapter_list.
     */
    public static void updateMenuTitle(Menu menu, Boolean isFavorite) {
        MenuItem menuItem = menu.findItem(R.id.action_favorite_manga);
        if (menuItem != null) {
            menuItem.setTitle(isFavorite ? R.string.remove_from_favorite : R.string.add_to_favorite);
        }
    }

    public static void logMenuError(Throwable error) {
        logger.error(error, "prepare option menu error");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host activity does not implement the listener interface; the message
        // names both class names.
        if (!(getActivity() instanceof ChapterActionListener)) {
            throw new IllegalArgumentException(getClass().getName() + " must be attached to an instance of " +
                    ChapterActionListener.class.getName());
        }
        actionListener = (ChapterActionListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // A fragment here must have arguments; a missing "manga-id" gives 0 and a missing
        // indicator flag gives false.
        final Bundle args = getArguments();
        showNewIndicator = args.getBoolean("show-new-indicator", false);
        mangaId = args.getInt("manga-id");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The chapter menu appears only if requestLoad already ran when the menu was created.
        if (loadRequested)
            inflater.inflate(R.menu.chapter_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_catalog_manga_chapter_list, container, false);
            // Binding must come before the field uses below, which all rely on the injected views.
            ButterKnife.bind(this, view);

            Context context = getContext();
            // Adapter display options are read reflectively
            boolean optionEnabled;
            try {
                byte length = (byte) ENCODED_STRINGS[12];
                byte seed = (byte) length;
                // Looks up a static no-argument method on the class named by decode and invokes it
                // with no receiver. On failure the cause is rethrown, which unwraps the reflection
                // wrapper, and the outer catch passes it on.
                optionEnabled = (Boolean) ClassLookup.forName(decode(length, seed, (byte) seed)).getMethod("\u02ca\u141d", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int firstOptionValue;
            try {
                byte length = (byte) ENCODED_STRINGS[12];
                byte seed = (byte) length;
                firstOptionValue = (Integer) ClassLookup.forName(decode(length, seed, (byte) seed)).getMethod("\u02ca\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int secondOptionValue;
            try {
                byte length = (byte) ENCODED_STRINGS[12];
                byte seed = (byte) length;
                secondOptionValue = (Integer) ClassLookup.forName(decode(length, seed, (byte) seed)).getMethod("\u02cb\u141d", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int thirdOptionValue;
            try {
                byte length = (byte) ENCODED_STRINGS[12];
                byte seed = (byte) length;
                thirdOptionValue = (Integer) ClassLookup.forName(decode(length, seed, (byte) seed)).getMethod("\u02cc", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The adapter starts with no cursor; data arrives later through showChapters or
            // updateAdapter.
            adapter = new ChapterListAdapter(context, null, null, optionEnabled, firstOptionValue, secondOptionValue, thirdOptionValue, false, showNewIndicator, null);
            adapter.showNewIndicator = showNewIndicator;
            adapter.itemClickListener = this;
            // Stable ids let the RecyclerView keep item identity across the full
            // notifyDataSetChanged calls used below.
            adapter.setHasStableIds(true);
            // Registered here and unregistered in onDestroyView, so the observer lives only as
            // long as this view.
            adapter.registerAdapterDataObserver(adapterObserver);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            mSwipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.loading_margin));
            mSwipeRefreshLayout.setOnRefreshListener(this);

            // A click on the no-connection panel triggers a retry through this fragment.
            mNoConnectionContainer.findViewById(R.id.rl_handle_click).setOnClickListener(RetryClickListener.create(this));

            return view;
        } catch (Throwable error) {
            // onCreateView cannot declare checked throwables, so any failure is rethrown unchanged
            // instead of being wrapped.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // Hands the adapter null data and detaches the observer before the view goes away, so
            // the observer no longer touches the side bar.
            adapter.swapData(null, null);
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a host listener no item is handled here.
        if (actionListener == null) return false;
        final int id = item.getItemId();
        if (id == R.id.action_refresh) {
            actionListener.refreshChapters();
            return true;
        } else if (id == R.id.action_open_manga) {
            actionListener.openManga(mangaId);
            return true;
        } else if (id == R.id.action_share) {
            actionListener.shareManga(mangaId);
            return true;
        } else if (id == R.id.action_favorite_manga) {
            // Always passes true as the second argument.
            actionListener.toggleFavorite(mangaId, true);
            return true;
        } else if (id == R.id.action_report) {
            actionListener.reportManga();
            return true;
        }

        // Ids not listed above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The favorite state is queried afresh each time the menu is prepared. The subscription is
        // tied to the fragment lifecycle, and errors are discarded by NoOpErrorAction.
        Observable<Boolean> favoriteStream = RepositoryManager.getInstance().getSearchRepository().isFavorite(mangaId);
        Observable boundStream = (Observable) bindToLifecycle().call(favoriteStream);
        ((Observable) Rx.schedulerTransformer().apply(boundStream))
                .subscribe(new MenuUpdateAction(menu), NoOpErrorAction.create());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume and only if a load was already requested; later resumes
        // do not reload.
        if (firstResume && loadRequested)
            loadChapters();
        // From now on, requestLoad loads at once.
        firstResume = false;
    }

    private void loadChapters() {
        // Shows the spinner and hides the list until onDataLoaded or onLoadError runs.
        mLoadingView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);

        Observable<Cursor> cursorStream = createCursorLoader();
        // Each call subscribes to a new stream from createCursorLoader, tied to the lifecycle and
        // run through the shared scheduler transformer.
        Observable boundStream = (Observable) bindToLifecycle().call(cursorStream);
        ((Observable) Rx.schedulerTransformer().apply(boundStream))
                .subscribe(new CursorLoadedAction(this), new LoadErrorAction(this));
    }

    @Override
    public final void onFastScrollEnd() {
        // Undoes the disable done in onFastScrollStart.
        mSwipeRefreshLayout.setEnabled(true);
    }

    public final void requestLoad() {
        loadRequested = true;
        if (!firstResume)
            loadChapters();
    }

    public abstract Observable<Cursor> createCursorLoader();

    public final void onDataLoaded(Cursor data) {
        // The spinner is hidden even when the activity is finishing; the rest is skipped then.
        mLoadingView.setVisibility(View.GONE);
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Both a null cursor and a zero-row cursor lead to the empty state; a cursor with, say, 5
        // rows shows the list and hides both other panels.
        if (data != null && data.getCount() != 0) {
            showChapters(data);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            mNoConnectionContainer.setVisibility(View.GONE);
            mNoItemContainer.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    public abstract void showChapters(Cursor data);

    @Override
    public final void onChapterClicked(BaseChapterAdapter.CursorItem<Integer> item) {
        ChapterNavigator.openChapter(getContext(), mangaId, item.getValue().intValue());
    }

    /**
     * The default supplies no view, so the empty container keeps whatever content the layout gave
     * it; subclasses override this.
     */
    public View createEmptyView(FrameLayout container) {
        return null;
    }

    protected void showEmptyState() {
        // The view is built once and cached. If createEmptyView returns null, emptyView stays null
        // and the call is tried again next time.
        if (emptyView == null) {
            emptyView = createEmptyView(mNoItemContainer);
            if (emptyView != null) {
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(p);

                mNoItemContainer.removeAllViews();
                mNoItemContainer.addView(emptyView);
            }
        }

        // The list and refresh layout stay visible with the empty container, so pull-to-refresh
        // still works when there is nothing to show.
        mNoItemContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected final void updateAdapter(Cursor cursor) {
        // Passes the adapter's current state along with the new cursor, so that state carries
        // across a data change.
        adapter.changeCursor(cursor, adapter.getCurrentState());
        adapter.notifyDataSetChanged();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void onLoadError(Throwable error) {
        logger.error(error, "loadData");
        // The no-connection panel replaces the list only when offline; other errors show the
        // refresh layout again and stop the progress indicators.
        if (!NetworkUtils.isConnected()) {
            mNoConnectionContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mNoItemContainer.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Both paths stop the spinner and the refresh indicator.
        mLoadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public final void setRefreshing(boolean refreshing) {
        // Does nothing while the view field is null, such as before onCreateView binds it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public final void onRefresh() {
        if (actionListener != null)
            actionListener.refreshChapters();
    }

    @Override
    public final void onSectionSelected(int position) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public final void setSelectedChapters(Collection<Integer> selection) {
        // Replaces the whole selection, then redraws every row.
        adapter.selectedChapterIds = selection;
        adapter.notifyDataSetChanged();
    }

    protected final boolean hasEnoughChapters() {
        // Fast scrolling needs more than two sections: three sections give true, two give false.
        return adapter != null && adapter.sections != null && adapter.sections.size() > 2;
    }

    /**
     * Reacts only to full data changes (onChanged), such as notifyDataSetChanged, not to range
     * updates.
     */
    protected RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            if (hasEnoughChapters() && adapter != null) {
                ((View) mSectionIndexerSideBar).setVisibility(View.VISIBLE);
                mSectionIndexerSideBar.setOnFastScroll((SectionIndexerSideBar.OnFastScrollListener) BaseCatalogChapterListFragment.this);
                mSectionIndexerSideBar.setSectionIndexer(adapter);
            } else {
                ((View) mSectionIndexerSideBar).setVisibility(View.GONE);
                // Padding is reset to zero whenever the side bar is hidden.
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
            if (adapter != null)
                adapter.fastScrollEnabled = hasEnoughChapters();
        }
    };

    @Override
    public final void onFastScrollStart() {
        // Turns off swipe refresh while the side bar is dragged, so a drag cannot start a refresh;
        // onFastScrollEnd turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the throw passes any Throwable
        // unchecked; the method never returns normally.
        throw (T) thrown;
    }
}
