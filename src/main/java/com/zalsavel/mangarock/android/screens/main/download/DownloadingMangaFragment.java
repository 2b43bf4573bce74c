/*
 * Shows the download queue as a list and keeps it current. loadQueue asks the search repository
 * for the queue cursor on the io schedulers, bound to the fragment's lifecycle, and
 * QueueLoadedAction receives the result. onLoadFinished sets the menu items and the empty view,
 * then turns the cursor into adapter items on the computation schedulers and hands them to
 * MangaItemsLoadedAction. Download task events from DownloadReceiver, heard between onCreate and
 * onDestroy, and certain activity results each trigger a reload. The select-all and edit menu
 * items share selectedIds, checkedIds and selectAll, and an adapter observer enables them only
 * while the list has items.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseDrawerActivity;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import zalsavel.BaseCursorAdapter;
import zalsavel.BundleUtils;
import zalsavel.DeselectAllResultAction;
import zalsavel.DownloadingMangaAdapter;
import zalsavel.EditDialogCallback;
import rx.Observable;
import zalsavel.Logger2;
import zalsavel.MangaItemsCallable;
import zalsavel.MangaItemsLoadedAction;
import zalsavel.MangaPopupMenuListener;
import zalsavel.OnRelatedItemClickListener;
import zalsavel.QueueLoadErrorAction;
import zalsavel.QueueLoadedAction;
import zalsavel.Rx;
import zalsavel.SelectAllResultAction;

/**
 * Task callbacks can arrive at any time while the fragment is registered, including before
 * onCreateView has built the adapter, so loadQueue guards against a missing activity and
 * updateMenuItems guards against a missing adapter.
 */
public class DownloadingMangaFragment extends BaseFragment implements
        DownloadReceiver.DownloadListener,
        DownloadReceiver.TaskListener, OnRelatedItemClickListener {
    public static final Logger2 logger = Logger2.builder().tag("DOWNLOAD").build();
    @Bind(R.id.rcy_manga_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_no_item)
    protected FrameLayout mNoItemContainer;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, and every method that touches them
     * checks for null first.
     */
    MenuItem editItem;
    MenuItem selectAllItem;
    /**
     * Created in onCreateView with no data and null before then, which updateMenuItems and
     * onDestroy check for.
     */
    public DownloadingMangaAdapter adapter;
    /**
     * Inflated into mNoItemContainer by onLoadFinished the first time the queue is empty, and
     * cleared in onDestroyView so that a recreated view inflates its own.
     */
    View emptyView;

    /**
     * Held weakly so this field never keeps a popup alive; a cleared reference is treated the same
     * as having no popup.
     */
    private WeakReference<PopupMenu> popupMenu;
    /**
     * Set to true on every select-all or deselect-all press.
     */
    public boolean selectionChanged = false;
    /**
     * Filled with every _id of the current cursor on select all and emptied on deselect. Both sets
     * are created in onCreateView and are null before it.
     */
    public Set<Integer> selectedIds;
    public Set<Integer> checkedIds;
    /**
     * Decides which branch the next select-all press takes, and which icon and title
     * updateSelectAllIcon shows.
     */
    public boolean selectAll;
    private boolean pendingRefresh = false;

    public static DownloadingMangaFragment newInstance() {
        return new DownloadingMangaFragment();
    }

    public static void logQueueError(Throwable e) {
        logger.error(e, "Load downloading queue error");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The action bar title is set here only for a MainActivity host, and only if that host has
        // an action bar.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(2131165287);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The queue reloads only for this request code combined with one of these two result
        // codes; any other result leaves the list unchanged.
        if (requestCode == 9002 && (resultCode == 101 || resultCode == 100)) {
            loadQueue();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any open popup is closed on a configuration change instead of being kept across the new
        // layout.
        dismissPopupMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each listener added here is removed in onDestroy. The two calls must stay paired so that
        // the receiver stops reaching this fragment once it is destroyed.
        DownloadReceiver.addDownloadListener(this);
        DownloadReceiver.addTaskListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only this fragment's inflated items. updateMenuItems then enables
        // them according to the adapter's current item count.
        menu.clear();
        inflater.inflate(2131755009, menu);
        selectAllItem = menu.findItem(R.id.menu_select_all);
        editItem = menu.findItem(R.id.menu_select);
        updateMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an activity no view is created, so the bound fields, the adapter and the id sets
        // all stay null.
        if (getActivity() == null) {
            return null;
        }
        getActivity().setTitle(2131165287);
        View v = inflater.inflate(2130903150, container, false);
        ButterKnife.bind(this, v);
        // The adapter starts without data. Because the observer is registered before any load, the
        // first data change already updates the menu items.
        adapter = new DownloadingMangaAdapter(getActivity(), null, null, false, false, 0, 0, -1);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        adapter.itemClickListener = this;
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before loadQueue so the sets exist by the time queue results or user actions
        // reach the selection code.
        selectedIds = new HashSet<>();
        checkedIds = new HashSet<>();

        loadQueue();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter's data, then unbinds the views, which sets mRecyclerView and
        // mNoItemContainer to null through the generated binder.
        if (adapter != null) {
            adapter.setData(null, null);
        }
        ButterKnife.unbind(this);
        DownloadReceiver.removeDownloadListener(this);
        DownloadReceiver.removeTaskListener(this);
    }

    @Override
    public void onDestroyView() {
        // Undoes the observer registration from onCreateView and forgets emptyView, whose parent
        // container belongs to the view being destroyed.
        adapter.unregisterAdapterDataObserver(adapterDataObserver);
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_select_all) {
            // Works as a toggle. When selectAll is false, both sets are cleared, selectedIds is
            // refilled from the cursor, the repository marks everything selected, and selectAll
            // becomes true. When selectAll is true, the sets are cleared, the repository deselects
            // everything, and selectAll becomes false.
            if (selectAll) {
                selectedIds.clear();
                checkedIds.clear();
                Observable<Boolean> observable = RepositoryManager.getInstance().getSearchRepository().deselectAll();
                // The repository call is wrapped first by the lifecycle binding and then by the io
                // scheduler transformer before the subscription; DeselectAllResultAction receives
                // the result.
                Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
                ((Observable) Rx.ioSchedulers().call(lifecycleBound)).subscribe(new DeselectAllResultAction(this));
                selectionChanged = true;
                selectAll = false;
                updateSelectAllIcon();
            } else {
                selectedIds.clear();
                checkedIds.clear();
                Set<Integer> ids = selectedIds;
                // Reads the adapter's cursor directly. With a null cursor no ids are collected and
                // selectedIds stays empty, but the repository selectAll call below still runs.
                BaseCursorAdapter cursorAdapter = adapter;
                // collect every manga id of the current cursor
                Collection<Integer> allIds = new ArrayList<>();
                Cursor cursor = cursorAdapter.cursor;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    // moveToFirst returns false for an empty cursor, so the body never runs.
                    // Otherwise each row is visited once; for example, rows with _id 3 and 7 give
                    // selectedIds {3, 7}.
                    for (boolean moveToFirst = cursor.moveToFirst(); moveToFirst; moveToFirst = cursor.moveToNext()) {
                        allIds.add(cursor.getInt(columnIndex));
                    }
                }
                ids.addAll(allIds);
                Observable<Boolean> observable = RepositoryManager.getInstance().getSearchRepository().selectAll();
                Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
                ((Observable) Rx.ioSchedulers().call(lifecycleBound)).subscribe(new SelectAllResultAction(this));
                selectionChanged = true;
                selectAll = true;
                updateSelectAllIcon();
            }
        } else if (id == R.id.menu_select) {
            EditDownloadingMangaDialogFragment fragment = new EditDownloadingMangaDialogFragment();
            fragment.show(getFragmentManager(), "edit");
            fragment.callback = new EditDialogCallback(this);
            if (getActivity() != null && getActivity() instanceof BaseDrawerActivity)
                ((BaseDrawerActivity)getActivity()).refreshFavoritesBadge();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns early until onCreateOptionsMenu has created the item. After that, the icon and title
     * pair follows selectAll.
     */
    public void updateSelectAllIcon() {
        if (selectAllItem == null) {
            return;
        }
        if (selectAll) {
            selectAllItem.setIcon(2130837804);
            selectAllItem.setTitle(2131165737);
        } else {
            selectAllItem.setIcon(2130837805);
            selectAllItem.setTitle(2131165739);
        }
    }

    private void dismissPopupMenu() {
        // The reference is cleared only after a live popup is dismissed. A reference whose popup
        // has already been collected is kept, and later calls treat it the same way.
        if (popupMenu != null && popupMenu.get() != null) {
            popupMenu.get().dismiss();
            popupMenu = null;
        }
    }

    private void showPopupMenu(View anchorView, DownloadingMangaAdapter.Item object, int menuId) {
        // Dismissing first keeps at most one popup open. The new popup's click listener is created
        // for this fragment and the pressed item.
        dismissPopupMenu();
        PopupMenu menu = new PopupMenu(getActivity(), anchorView);
        menu.inflate(menuId);
        menu.setOnMenuItemClickListener(MangaPopupMenuListener.create(this, object));
        menu.show();
        popupMenu = new WeakReference<>(menu);
    }

    public void loadQueue() {
        // Does nothing without a live activity, because download callbacks can reach it at any
        // time. Otherwise each call starts a new subscription and does not cancel earlier ones.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Observable<Cursor> observable = RepositoryManager.getInstance().getSearchRepository().getDownloadingQueue();
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.ioSchedulers().call(lifecycleBound)).subscribe(new QueueLoadedAction(this), QueueLoadErrorAction.create());
    }

    @Override
    public final void onTaskStarted(int id, int count, long downloadedSize) {
        // The task values are only logged; any task start or completion reloads the whole queue.
        DownloadingMangaFragment.logger.debug("onTaskStarted : %s, %s", id, count);
        loadQueue();
    }

    @Override
    public final void onTaskCompleted(int id, int downloadType, long downloadedFileSize, int elapsedTime, String lastPath) {
        DownloadingMangaFragment.logger.debug("onTaskCompleted : %s, %s, %s", id, downloadType, elapsedTime);
        loadQueue();
    }

    public final void updateMenuItems() {
        boolean loaded = false;
        // Both items are enabled only when the adapter holds at least one item; zero items or a
        // null adapter disables both.
        if (adapter != null && adapter.getItemCount() > 0) {
            loaded = true;
        }
        if (editItem != null) {
            editItem.setEnabled(loaded);
        }
        if (selectAllItem != null) {
            selectAllItem.setEnabled(loaded);
        }
    }

    /**
     * Only onChanged is overridden, so range notifications such as single inserts or removals do
     * not run updateMenuItems.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateMenuItems();
            super.onChanged();
        }
    };

    @Override
    protected final boolean shouldTrackScreen() {
        return true;
    }

    @Override
    public final void onItemLongClick(View v, Object object) {
        // The first popup menu resource is used when the item is flagged selected or its mangaId
        // is in selectedIds, for example after select all; any other item gets the second
        // resource.
        DownloadingMangaAdapter.Item manga = (DownloadingMangaAdapter.Item) object;
        if (manga.selected) {
            showPopupMenu(v, manga, 2131755025);
        } else {
            if (selectedIds.contains(manga.mangaId)) {
                showPopupMenu(v, manga, 2131755025);
                return;
            }
            showPopupMenu(v, manga, 2131755026);
        }
    }

    @Override
    public final void onItemClick(View v, Object object) {
        DownloadingMangaAdapter.Item manga = (DownloadingMangaAdapter.Item) object;
        // Keys and values alternate in this array and become the extras for
        // DownloadingChapterActivity.
        Serializable[] extras = {"mangaId", manga.mangaId, "mangaName", manga.mangaName};
        Intent intent = new Intent(getActivity(), DownloadingChapterActivity.class);
        intent.putExtras(BundleUtils.toBundle(extras));
        startActivity(intent);
    }

    public final void onLoadFinished(Cursor cursor) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The menu items follow the cursor's row count here, before the adapter receives the
        // converted items.
        if (editItem != null) {
            editItem.setEnabled(cursor != null && cursor.getCount() > 0);
        }

        if (selectAllItem != null) {
            selectAllItem.setEnabled(cursor != null && cursor.getCount() > 0);
        }

        // A null or empty cursor shows mNoItemContainer, and any row hides it.
        if (cursor == null || cursor.getCount() == 0) {
            // The empty view is inflated once per view and reused; later empty results only toggle
            // the container's visibility.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getContext()).inflate(2130903125, mNoItemContainer, false);
                if (emptyView != null) {
                    // Full-size layout params make the empty view fill the container.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    emptyView.setLayoutParams(lp);
                    mNoItemContainer.addView(emptyView);
                }
            }
            mNoItemContainer.setVisibility(View.VISIBLE);
        } else {
            mNoItemContainer.setVisibility(View.GONE);
        }
        Context context = getContext();

        // The cursor is converted into items off the main thread on the computation schedulers.
        // MangaItemsLoadedAction receives both the result and the original cursor.
        Observable observable = Observable.fromCallable(new MangaItemsCallable(context, cursor));
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.computationSchedulers().call(lifecycleBound)).subscribe(new MangaItemsLoadedAction(this, cursor));
    }
}
