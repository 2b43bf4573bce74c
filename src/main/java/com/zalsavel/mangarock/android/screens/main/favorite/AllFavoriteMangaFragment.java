/*
 * Shows the user's favorite manga as a grid and handles the actions on them. createCursorLoader
 * queries the favorites with the stored sort mode, direction and search query. bindCursor turns
 * the cursor into display items on a computation thread, and onDataLoaded(Cursor, List) then swaps
 * them into the grid. Tapping an item opens a popup menu whose choices go to
 * FavoriteActionListener, and the options menu opens edit and reorder dialogs. A RefreshListener,
 * set by the pager adapter that hosts this fragment, receives refresh and badge-count requests so
 * sibling tabs stay in step.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.BaseDrawerActivity;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.manga_info.FavoritedMangaInfoActivity;

import java.util.List;

import zalsavel.ChapterNavigator;
import zalsavel.ClassLookup;
import zalsavel.DisplayItem;
import zalsavel.EditFavoriteDoneListener;
import zalsavel.FavoriteItemsCallable;
import zalsavel.FavoriteItemsErrorAction;
import zalsavel.FavoriteItemsLoadedAction;
import zalsavel.FavoriteMangaGridAdapter;
import zalsavel.FavoriteSettings;
import zalsavel.MangaDialogs;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaMenuHelper;
import zalsavel.MarkReadErrorAction;
import zalsavel.MarkReadSuccessAction;
import io.reactivex.Observable;
import zalsavel.PostLoadRunnable;
import zalsavel.RxTransformers;
import zalsavel.ScreenEvents;

public class AllFavoriteMangaFragment extends BaseMangaGridFragment {
    private static final byte[] ENCODED = {100, -96, 20, -76, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 17};
    private static int decodeSeed = 87;
    /**
     * Popup-menu helper created in onCreateView; it stays null until then, which is why
     * onItemClick and onConfigurationChanged check it.
     */
    protected MangaMenuHelper favoriteManager;
    protected MenuItem editMenuItem;
    protected MenuItem reorderMenuItem;
    /**
     * Set by FavoritePagerAdapter each time it creates or restores this fragment; it may be null
     * before that, so every use is guarded.
     */
    RefreshListener listener;

    // Decodes a string stored in ENCODED.
    private static String decode(int offset, byte lengthKey, byte startKey) {
        // The read position, starting value and output length all come from the arguments, and
        // each next byte is the previous one minus a table byte minus 8, so the same arguments
        // always give the same string.
        int index = offset * 4 + 4;
        byte[] data = ENCODED;
        int value = startKey * 2 + 110;
        int size = 15 - lengthKey * 4;
        int position = 0;
        byte[] out = new byte[size];
        int last = size - 1;
        if (data == null) {
            value = index + -last - 8;
            index++;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            value = value + -data[index] - 8;
            index++;
        }
    }

    public static AllFavoriteMangaFragment newInstance() {
        return new AllFavoriteMangaFragment();
    }

    @Override
    protected void bindCursor(final Cursor cursor) {
        Context context = getContext();
        // The callable builds the display items from the cursor; binding to the lifecycle stops
        // delivery once the fragment is gone.
        Observable itemsObservable = Observable.create(new FavoriteItemsCallable(context, cursor));
        Observable boundObservable = (Observable) bindToLifecycle().call(itemsObservable);
        ((Observable) RxTransformers.getComputationTransformer().apply(boundObservable)).subscribe(
                new FavoriteItemsLoadedAction(this, cursor),
                    new FavoriteItemsErrorAction(this));
    }

    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected View createEmptyView(FrameLayout parentView) {
        return LayoutInflater.from(getContext()).inflate(2130903127, parentView, false);
    }

    @Override
    protected MangaGridAdapter createAdapter(Cursor cursor, List<DisplayItem> displayItems) {
        // The adapter's boolean and three int settings are each read by reflection from a static
        // no-argument method of a class whose name comes from decode.
        try {
            Context context = getContext();
            int columns = columnCount;
            boolean showOption;
            try {
                byte seed = (byte) ENCODED[12];
                byte start = (byte) seed;
                showOption = (Boolean) ClassLookup.find(decode(seed, start, (byte) start)).getMethod("\u02ca\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps anything the called method throws in an
                // InvocationTargetException; getCause rethrows the original exception.
                throw e.getCause();
            }
            int firstOption;
            try {
                byte seed = (byte) ENCODED[12];
                byte start = (byte) seed;
                firstOption = (Integer) ClassLookup.find(decode(seed, start, (byte) start)).getMethod("\u02bd", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int secondOption;
            try {
                byte seed = (byte) ENCODED[12];
                byte start = (byte) seed;
                secondOption = (Integer) ClassLookup.find(decode(seed, start, (byte) start)).getMethod("\u02cb\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int thirdOption;
            try {
                byte seed = (byte) ENCODED[12];
                byte start = (byte) seed;
                thirdOption = (Integer) ClassLookup.find(decode(seed, start, (byte) start)).getMethod("\u0971\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return new FavoriteMangaGridAdapter(context, cursor, displayItems, columns, showOption, firstOption, secondOption, thirdOption);
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked Throwable from the reflective calls leave a method that
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FavoriteMangaMainFragment forwards its activity results to every child, so results it
        // receives also arrive here; either condition triggers a full reload.
        if (requestCode == 1005 || ScreenEvents.isPending(2)) onRefreshRequested();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes any open popup so that a menu shown before the configuration change does not stay
        // on screen.
        if (favoriteManager != null) {
            favoriteManager.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131755008, menu);
        // Kept so that onPrepareOptionsMenu can enable or disable both items without looking them
        // up again.
        editMenuItem = menu.findItem(2131690133);
        reorderMenuItem = menu.findItem(2131690134);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        favoriteManager = MangaMenuHelper.from(getContext());
        favoriteManager.listener = new FavoriteActionListener(getContext(), this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131690133:
                showEditDialogFragment();
                return true;

            case 2131690134:
                showReorderDialogFragment();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (editMenuItem != null) {
            // Before the first load the adapter is null, so editing and reordering stay disabled
            // until at least one favorite is shown.
            editMenuItem.setEnabled(adapter != null && adapter.getItemCount() > 0);
        }
        if (reorderMenuItem != null) {
            reorderMenuItem.setEnabled(adapter != null && adapter.getItemCount() > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only after a first load has finished and only when the stored sort
        // mode is 2; in other modes the current list is kept.
        if (mLoaded.get() && FavoriteSettings.getSortMode() == 2) {
            reloadData();
        }
    }

    public void attachOverlayView() {
        // In FavoritePagerAdapter this saves the scroll position and reloads both tabs.
        if (listener != null)  listener.refreshFavorites();
    }

    @Override
    protected void onDataLoaded(Object item) {
        ((BaseFragment) getParentFragment())
                .startActivityWithArgs(9002,
                        FavoritedMangaInfoActivity.class, "manga_id",
                            ((MangaGridAdapter.Item) item).getMangaId(), "current_tab", 1);
    }

    @Override
    protected void onItemClick(View view, Object item) {
        if (favoriteManager == null) return;
        MangaGridAdapter.Item rowModel = (MangaGridAdapter.Item)item;
        // Opens the per-manga popup anchored to the tapped view; the chosen action arrives in
        // FavoriteActionListener.
        favoriteManager.showMenu(view, -1, rowModel.getMangaId(), 2131755028);
        ScreenEvents.onPopupShown();
    }

    @Override
    public boolean hasAdditionalItems() {
        try {
            try {
                byte seed = (byte) ENCODED[12];
                byte start = (byte) seed;
                // Returns the same value that createAdapter passes to the adapter as its boolean,
                // read from the same static method.
                return (Boolean) ClassLookup.find(decode(seed, start, (byte) start)).getMethod("\u02ca\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isSectionIndexerEnabled() {
        // Sort mode 2 in descending order always disables the indexer. Otherwise the adapter needs
        // at least 3 sections: 4 sections gives true, 2 gives false.
        return (!FavoriteSettings.isSortAscending() && FavoriteSettings.getSortMode() == 2) ? false : (adapter != null
                && adapter.getSections() != null && adapter.getSections().size() >= 3);
    }

    @Override
    protected void onReload() {
        if (listener != null) {
            // Instead of reloading the list, this asks the host to recount newly updated favorites
            // for the tab badge.
            listener.refreshNewUpdatedCount();
        }
    }

    public void onDataLoaded(Cursor cursor, List models) {
        // Stops the pull-to-refresh spinner if a swipe started this load.
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);

        updateCursor(cursor, models);
        hideLoading();
        if (mRecyclerView != null) {
            // A zero delay still queues PostLoadRunnable behind the current main-thread work, so
            // it runs after the new cursor has been handed to the adapter.
            mRecyclerView.postDelayed(new PostLoadRunnable(this), 0L);
        }
    }

    public void onLoadError(Throwable e) {
        showError(e);
    }

    @Override
    protected Observable<Cursor> createCursorLoader() {
        // The same sort settings are read by onResume and isSectionIndexerEnabled, so a change in
        // settings shows up on the next load.
        return RepositoryManager.getInstance().getFavoriteRepository()
                .loadFavorites(FavoriteSettings.getSortMode(), FavoriteSettings.isSortAscending(), getQuery());
    }


    @Override
    protected void showLoadingState() {
        super.showLoadingState();
    }

    @Override
    protected boolean shouldTrackScreen() {
        return true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked, so the original throwable leaves
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Implemented by FavoriteMangaMainFragment.FavoritePagerAdapter, which refreshes both favorite
     * tabs and the new-updated badge.
     */
    public interface RefreshListener {
        void refreshNewUpdatedCount();

        void refreshFavorites();
    }

    private void showReorderDialogFragment() {
        FavoriteReorderDialogFragment dialogFragment = FavoriteReorderDialogFragment.newInstance();
        dialogFragment.setStyle(0, 2131493042);
        dialogFragment.sortListener = new FavoriteReorderDialogFragment.SortListener() {
            @Override
            public void onSortChanged() {
                onRefreshRequested();
            }
        };
        // Shown with the child fragment manager; a change of sort order triggers a full reload
        // through onSortChanged.
        dialogFragment.show(getChildFragmentManager(), "FavoriteReorderDialogFragment");
    }

    private void showEditDialogFragment() {
        EditFavoriteDialogFragment editFavoriteDialogFragment = new EditFavoriteDialogFragment();
        editFavoriteDialogFragment.show(getFragmentManager(), "EditFavoriteDialogFragment");
        editFavoriteDialogFragment.listener = new EditFavoriteDoneListener(this);
    }

    /**
     * Receives the popup-menu actions for a single manga and reports results back to the fragment
     * and its hosting activity.
     */
    public static final class FavoriteActionListener implements MangaMenuHelper.Listener {

        private Context context;
        private AllFavoriteMangaFragment fragment;

        public FavoriteActionListener(Context context, AllFavoriteMangaFragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        @Override
        public void onMarkAllRead(int channelID) {
            // Marks every chapter of the manga as read; the repository call runs on an io thread,
            // and success or failure goes to the two actions below.
            Observable<Boolean> readAllObservable = RepositoryManager.getInstance().getFavoriteRepository()
                    .markChannelAllAsRead(channelID);
            Observable completeChannelTransformer = (Observable) RxTransformers.io().call(readAllObservable);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).bindToLifecycle().call(completeChannelTransformer);
            }
            completeChannelTransformer.
                            subscribe(
                                    new MarkReadSuccessAction(this), new MarkReadErrorAction(this));
        }

        @Override
        public void onOpenChapters(int channelID) {
            ChapterNavigator.open(context, channelID);
        }

        @Override
        public void onMangaSelected(Manga manga) {
        }

        @Override
        public void onFavoriteChanged(int channelID) {

        }

        @Override
        public void onMoreOptions(int channelID) {
            MangaDialogs.show(context, channelID);
        }

        @Override
        public void onMangaShared(Manga manga) {
        }

        @Override
        public void onMangaUpdated(Manga manga) {
        }

        public void onFavoritesUpdated() {
            // Ignores late callbacks after the activity has gone or is finishing, because the
            // snackbar and the refresh need a live screen.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showIndefiniteSnackbar(2131165955);
            }

            if (fragment.listener != null) {
                fragment.listener.refreshFavorites();
            }
        }

        public void onActionFinished(Boolean isSuccess) {
            // Same guard as in onFavoritesUpdated; the cast below also needs the activity to be a
            // BaseActivity.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

            if (context instanceof BaseDrawerActivity) {
                ((BaseDrawerActivity)context).refreshDownloadsBadge();
            }

            // The scroll position is saved before the reload so that the grid returns to the same
            // place once the data comes back.
            fragment.saveScrollPosition();
            if (fragment.listener != null) {
                fragment.listener.refreshFavorites();
            }

            // Picks the snackbar text from the outcome: one message on success and another on
            // failure.
            int messageId = isSuccess ? 2131165694 : 2131165696;
            ((BaseActivity)fragment.getActivity()).showIndefiniteSnackbar(messageId);
        }

    }

}
