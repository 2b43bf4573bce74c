/*
 * Dialog that lists the favorites for multiple selection and removes the chosen ones. createLoader
 * supplies a cursor in the same order as the main grid, and swapCursor turns it into display items
 * on a computation thread before onCursorLoaded fills the adapter. Confirming the selection opens
 * a confirmation dialog built with ConfirmRemoveListener. saveFavoriteOrder then removes the
 * selected ids on an io thread, and on success onSaveComplete reports how many were removed and
 * closes the dialog.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.database.Cursor;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.main.download.BaseEditSelectionMangaDialogFragment;

import java.util.Collection;
import java.util.List;

import zalsavel.ConfirmRemoveListener;
import zalsavel.DialogUtils;
import zalsavel.EditFavoriteMangaAdapter;
import zalsavel.EditItemsCallable;
import zalsavel.EditItemsLoadedAction;
import zalsavel.FavoriteSettings;
import io.reactivex.Observable;
import zalsavel.RemoveFavoritesErrorAction;
import zalsavel.RemoveFavoritesSuccessAction;
import zalsavel.RxTransformers;
import zalsavel.SelectableMangaAdapter;

public class EditFavoriteDialogFragment extends BaseEditSelectionMangaDialogFragment {

    @Override
    protected Observable<Cursor> createLoader() {
        // A null query loads every favorite, whatever the search is in the grid behind the dialog.
        return RepositoryManager.getInstance().getFavoriteRepository().loadFavorites(FavoriteSettings.getSortMode(),
                FavoriteSettings.isSortAscending(), null);
    }

    @Override
    protected SelectableMangaAdapter createAdapter() {
        // Created with no cursor or items; onCursorLoaded fills it once the background step
        // finishes.
        return new EditFavoriteMangaAdapter(getContext(), null, null, true, false, 0, 0, -1);
    }

    @Override
    protected String getEmptyTitle() {
        return getString(2131165288);
    }

    @Override
    protected void onConfirmSelection() {
        DialogUtils.showConfirmDialog(getContext(), 2131165400, 2131165366,
                2131165365, ConfirmRemoveListener.create(this));
    }

    public void onCursorLoaded(Cursor cursor, List displayItems) {
        // The result can arrive after the dialog's activity is gone, so it is dropped in that
        // case.
        if (getActivity() == null || getActivity().isFinishing()) {return;}
        adapter.setItems(cursor, displayItems);
        updateToolbar();
    }

    @Override
    protected void swapCursor(final Cursor cursor) {
        Observable observable = Observable.create(
                new EditItemsCallable(this, cursor));
        Observable transformer = (Observable) bindToLifecycle().call(observable);
        ((Observable) RxTransformers.getComputationTransformer().apply(transformer))
                .subscribe(new EditItemsLoadedAction(this, cursor));
    }


    public void onSaveComplete() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (getActivity() instanceof BaseActivity) {
            // The count comes from the current selection: with 3 ids selected, the message is
            // formatted with 3.
            String removeMsg = getString(2131165697, Integer.valueOf(adapter.selectedIds.size()));
            ((BaseActivity) getActivity()).showSnackbar(removeMsg);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Failures of dismiss are ignored so that the dialog itself is still closed below.
                progressDialog.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }
        dismiss();
    }

    public void saveFavoriteOrder() {
        // Despite its name, this method deletes the selected favorites rather than saving an
        // order, with a progress dialog shown while it runs.
        showProgressDialog(0, 2131165386);
        Collection<Integer> selectedItems = adapter.selectedIds;
        Observable<Boolean> updateObservable =
                RepositoryManager.getInstance().getFavoriteRepository().removeFavorites(selectedItems);
        Observable transformer = (Observable) bindToLifecycle().call(updateObservable);
        ((Observable) RxTransformers.io().call(transformer))
                .subscribe(
                        new RemoveFavoritesSuccessAction(this),
                            new RemoveFavoritesErrorAction(this));
    }

}
