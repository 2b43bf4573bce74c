/*
 * Lists one manga's downloading chapters so they can be selected and deleted. loadData fetches
 * them by mangaId from the history repository on the io schedulers, ChaptersLoadedAction receives
 * them, and onDataLoaded hands a cursor and a list to the adapter. The delete menu item is enabled
 * only while at least one chapter is selected, and onMenuInitialized and onSelectionCountChanged
 * keep it in step. The delete item asks for confirmation, deleteChapters runs the deletion, and
 * onDeleteResult closes the progress dialog and this dialog and reports the count.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens._base.adapter.BaseChapterAdapter;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseSelectionChapterListDialogFragment;

import java.util.Collection;
import java.util.List;

import zalsavel.ChaptersLoadErrorAction;
import zalsavel.ChaptersLoadedAction;
import zalsavel.DeleteChaptersConfirmListener;
import zalsavel.DeleteChaptersErrorAction;
import zalsavel.DeleteChaptersSuccessAction;
import zalsavel.DialogUtils;
import zalsavel.DownloadingChapterAdapter;
import rx.Observable;
import zalsavel.Rx;

public class EditDownloadingChapterDialogFragment extends BaseSelectionChapterListDialogFragment<Long> {
    MenuItem deleteMenuItem;

    @Override
    protected final int getMenuResId() {
        return 2131755035;
    }

    /**
     * The arguments go into the fragment's Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static EditDownloadingChapterDialogFragment newInstance(int mangaId, boolean showNewIndicator) {
        EditDownloadingChapterDialogFragment fragment = new EditDownloadingChapterDialogFragment();
        Bundle args = new Bundle();
        args.putInt("manga-id", mangaId);
        // The stored flag is whatever showNewIndicator holds.
        args.putBoolean("show-new-indicator", showNewIndicator);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final BaseChapterAdapter<Long> createAdapter() {
        return new DownloadingChapterAdapter(getContext(), null);
    }

    @Override
    protected final boolean hasSections() {
        return false;
    }

    @Override
    protected final void onMenuInitialized(Menu menu) {
        deleteMenuItem = menu.findItem(R.id.action_delete);
        if (deleteMenuItem != null) {
            // Zero selected chapters disables delete; onSelectionCountChanged applies the same
            // rule later.
            deleteMenuItem.setEnabled(adapter.selectedChapterIds.size() > 0);
        }
    }

    @Override
    protected final void loadData() {
        Observable<Cursor> observable = RepositoryManager.getInstance().getHistoryRepository().getDownloadingChapters(mangaId);
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.ioSchedulers().call(lifecycleBound))
                .subscribe(new ChaptersLoadedAction(this), new ChaptersLoadErrorAction(this));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // Returning true marks the delete click as handled; every other item falls through to
            // the base class.
            DialogUtils.showConfirmDialog(getContext(), 2131165400, 2131165366, 2131165365, DeleteChaptersConfirmListener.create(this));
            return true;
        }
        return super.onMenuItemClick(item);
    }

    public final void deleteChapters() {
        showProgress(0, 2131165386);
        // The same collection object goes to the repository and to DeleteChaptersSuccessAction, so
        // the count reported later comes from this collection.
        Collection<Long> mutatedChapterIds = adapter.selectedChapterIds;
        Observable<Boolean> observable = RepositoryManager.getInstance().getHistoryRepository().deleteChapters(mutatedChapterIds);
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.ioSchedulers().call(lifecycleBound))
                .subscribe(new DeleteChaptersSuccessAction(this, mutatedChapterIds), new DeleteChaptersErrorAction(this));
    }

    public final void onDeleteResult(Collection chapterById, Boolean aBoolean) {
        logger.debug("delete chapters success: %s", aBoolean);
        // Any exception from dismissing the progress dialog is swallowed so that this dialog's own
        // dismiss still runs.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignore) {
            }
        }
        dismiss();

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackbar(
                    getResources().getQuantityString(2131296261, chapterById.size(), chapterById.size()));
        }
    }

    public final void onDataLoaded(Cursor cursor, List list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            // The cursor is closed here because the adapter never receives it on this path.
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        adapter.setChapters(cursor, list);
    }

    @Override
    public final void onSelectionCountChanged(int count) {
        super.onSelectionCountChanged(count);
        if (deleteMenuItem != null) {
            deleteMenuItem.setEnabled(adapter.selectedChapterIds.size() > 0);
        }
    }
}
