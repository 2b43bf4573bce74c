/*
 * Favorites screen limited to mangas with new updates, backed by FavoriteUpdatesSortPresenter. The
 * menu offers clear all, edit and search, each opening a dialog with a listener bound to this
 * fragment. The static helpers refresh the presenter, reload with a source count, or clear
 * updates. Sync, migration, swipe refresh and gifting are turned off. UpdateCountLoader replaces
 * the favorite popup listener, so its clear action runs through the computation transformer and
 * registers the subscription with the presenter.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit.EditFavoriteNewUpdatesDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.search.FavoriteNewUpdatesSearchDialogFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.CategoryFilterManager;
import zalsavel.ClearNewUpdatesCallable;
import zalsavel.ClearNewUpdatesErrorConsumer;
import zalsavel.ClearUpdatesDoneConsumer;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.FavoriteNewUpdatesClearClickListener;
import zalsavel.FavoriteUpdatesSortPresenter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import zalsavel.Logger;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.NewUpdatesConfirmListener;
import zalsavel.NewUpdatesEditListener;
import zalsavel.NewUpdatesSortListener;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.RxTransformers;
import zalsavel.SortPreferences;
import zalsavel.ViewClickListener;

public class FavoriteNewUpdatesFragment extends FavoriteFragment {
    private static final Logger LOG = Logger.createLogger().tag("FavoriteNewUpdatesFragment").reset();

    /**
     * Read once in the constructor from app-theme-config-value: 1 means dark, and any other value,
     * including the default 0, means light.
     */
    public boolean darkTheme;

    public FavoriteNewUpdatesFragment() {
        darkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
    }

    @Override
    public void initPresenter() {
        presenter = new FavoriteUpdatesSortPresenter(this, nativeAdHandler);
    }

    @Override
    public final boolean supportsSwipeRefresh() {
        return false;
    }

    @Override
    public final boolean isGiftFavoriteEnabled() {
        return false;
    }

    @Override
    public final void initFavoriteListener() {
        // Swaps in UpdateCountLoader so that popup actions on this screen go through its clear
        // override.
        favoriteManager.actions = new UpdateCountLoader(getContext(), favoriteManager, this);
    }

    /**
     * Opens the sort-by dialog with the stored favorites sort mode; NewUpdatesSortListener
     * receives the choice.
     */
    @Override
    public final void onCancel() {
        DialogHelper.showFavoriteSortByDialog(
                getContext(), CategoryFilterManager.SORT_MODES, SortPreferences.getFavoritesSortBy(), new NewUpdatesSortListener(this));
    }

    @Override
    public View createEmptyView(final ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_favorite_new_update, parent, false);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        // The adapter is also kept in adapter3, so code reading that field sees the same instance
        // that is returned.
        adapter3 = new MangaGridAdapter(getContext(), null, nativeAdHandler);
        adapter3.itemClickListener = new ViewClickListener() {
            @Override
            public final void onItemClicked(MangaItem2 item) {
                LOG.debug("onItemClick: %s", item.getLabel());
                // Request code 1 is one of the two codes that onActivityResult treats as a reason
                // to refresh.
                launchActivityForResult(1, MangaInfoActivity.class, "manga_id", item.getTotal(), "location-tracking", "favorites");
            }

            @Override
            public final void onItemLongClicked(View view, MangaItem2 item) {
                LOG.debug("onMoreButtonClick: %s", item.getLabel());
                // Long press opens the popup_manga_thumb_item menu through showWithOptions;
                // nothing happens while favoriteManager is null.
                if (favoriteManager != null) {
                    favoriteManager.showWithOptions(view, -1, item.getTotal(), R.menu.popup_manga_thumb_item, "favorites", true);
                }
            }
        };
        return adapter3;
    }

    @Override
    public boolean shouldSync() {
        return false;
    }

    @Override
    public boolean shouldMigrate() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added earlier, so this screen shows only its own menu without
        // duplicates.
        menu.clear();
        inflater.inflate(R.menu.v3_menu_favorite_updates, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        searchMenuItem = menu.findItem(R.id.action_search_main);
        // Runs only after both item references are stored, so it can use them.
        onDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_clear:
                DialogHelper.showWarningDialog(getContext(), R.string.favorites_clear_all_title, R.string.favorites_clear_all_message, R.string.common_Clear, new FavoriteNewUpdatesClearClickListener(this));
                result = true;
                break;
            case R.id.action_edit:
                EditFavoriteNewUpdatesDialogFragment f = new EditFavoriteNewUpdatesDialogFragment();
                f.show(getFragmentManager(), "EditFavoriteNewUpdatesDialogFragment");
                // The listener is attached right after show() and receives both the fragment and
                // the dialog instance.
                f.listener = new NewUpdatesEditListener(this, f);
                result = true;
                break;
            case R.id.action_search_main:
                FavoriteNewUpdatesSearchDialogFragment dsf = new FavoriteNewUpdatesSearchDialogFragment();
                dsf.show(getFragmentManager(), "SEARCH_UPDATES");
                dsf.listener = new NewUpdatesConfirmListener(this);
                result = true;
                break;
            default:
                // Unhandled ids fall through to FavoriteFragment's handling.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 20 and 1 refresh, and 1 is the code used to open manga details from
        // this list. The result code and intent are ignored.
        if (requestCode == 20 || requestCode == 1) {
            presenter.refresh(false);
        }
    }

    /**
     * Passes sources to the presenter's IntCallback, appends AdapterContext.empty(), then
     * refreshes with true, in that order.
     */
    public static void refreshWithCount(FavoriteNewUpdatesFragment fragment, int sources) {
        ((DialogCallbacks.IntCallback) fragment.getFavoritePresenter()).onResult(sources);
        fragment.appendData(AdapterContext.empty());
        fragment.getFavoritePresenter().refresh(true);
    }

    public static void refreshList(FavoriteNewUpdatesFragment fragment) {
        fragment.presenter.refresh(false);
    }

    public static void onEditDismissed(FavoriteNewUpdatesFragment f, final EditFavoriteNewUpdatesDialogFragment df) {
        // Refreshes only when the edit dialog reports at least one selection; a count of 0 leaves
        // the list as it is.
        if (df.selectedCount > 0) {
            f.refreshFavorites();
        }
    }

    /**
     * The dialog and button id are ignored, so confirming always clears through the presenter.
     */
    public static void onClearConfirmed(FavoriteNewUpdatesFragment f, DialogInterface unused, int id) {
        ((FavoriteUpdatesSortPresenter) f.presenter).clearNewUpdates();
    }

    /**
     * Favorite popup listener whose clear(total) runs ClearNewUpdatesCallable with the given total
     * through an RxJava pipeline.
     */
    static final class UpdateCountLoader extends FavoriteFragment.FavoriteToggleListener {
        public UpdateCountLoader(Context context, MangaPopupMenu popupMenu, FavoriteFragment fragment) {
            super(context, popupMenu, fragment);
        }

        @Override
        public final void clear(final int total) {
            FavoriteFragment fragment = getFragment();
            // Only act while the fragment is still attached to a live activity
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                    && fragment.isAdded()) {
                // The cast relies on initPresenter having installed a
                // FavoriteUpdatesSortPresenter.
                FavoriteUpdatesSortPresenter p = (FavoriteUpdatesSortPresenter) fragment.getFavoritePresenter();
                Observable observable = Observable.fromCallable(new ClearNewUpdatesCallable(p, total));
                // ClearUpdatesDoneConsumer handles success and the shared error consumer handles
                // failures, so an error in the callable does not reach RxJava's default error
                // handler.
                Disposable disposable = observable.compose(RxTransformers.getComputationTransformer())
                        .subscribe(new ClearUpdatesDoneConsumer(p), ClearNewUpdatesErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Handing the disposable to the presenter ties the subscription's lifetime to the
                // presenter rather than to this listener.
                p.addDisposable(disposable);
            }
        }
    }
}
