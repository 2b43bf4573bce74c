/*
 * Chapter list fragment for deleting a manga's chapters. loadData fills the list from the history
 * repository and, when the new-indicator flag is set, also loads chapter ids into the adapter. The
 * delete menu item is enabled only while at least one chapter is selected. Its state is refreshed
 * on menu creation, on every toolbar update and on every item toggle. Choosing delete opens a
 * confirm dialog, and loadDeletableChapters asks the repository whether the current selection can
 * be deleted.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._base.adapter.BaseChapterAdapter;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseSelectionChapterListDialogFragment;

import java.util.Collection;

import zalsavel.ChapterListAdapter;
import zalsavel.ChapterSelectionAction;
import zalsavel.CursorErrorActions;
import zalsavel.CursorLoadAction;
import zalsavel.DataLoadErrorAction;
import zalsavel.DeletableLoadAction;
import zalsavel.DeleteConfirmListeners;
import zalsavel.DeleteSelectionErrors;
import zalsavel.DialogUtils;
import io.reactivex.Observable;
import zalsavel.Rx;

public class DeleteChapterListDialogFragment extends BaseSelectionChapterListDialogFragment<Integer> {

  /**
   * Set in onMenuInitialized and null before that, so every use checks it first.
   */
  private MenuItem deleteMenuItem;

  /**
   * The id and flag are stored as fragment arguments, so they survive when the system recreates
   * the fragment.
   */
  public static DeleteChapterListDialogFragment newInstance(int id, boolean showNewIndicator) {
    DeleteChapterListDialogFragment f = new DeleteChapterListDialogFragment();
    Bundle b = new Bundle();
    b.putInt("manga-id", id);
    b.putBoolean("show-new-indicator", showNewIndicator);
    f.setArguments(b);

    return f;
  }

  @Override
  protected final int getMenuResId() {
    return 2131755032;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // Only the delete item opens the confirm dialog. Every click, delete or not, still goes to the
    // superclass, and its result is returned.
    if (item.getItemId() == 2131690137) {
      DialogUtils.showConfirmDialog(getContext(),
          2131165400,
          2131165366,
          2131165365,
          DeleteConfirmListeners.create(this));
    }
    return super.onMenuItemClick(item);
  }

  public final void loadDeletableChapters() {
    //loading message
    showLoading(0, 2131165367);

    // The check covers the chapters selected at the time of the call. DeletableLoadAction receives
    // the answer and DataLoadErrorAction any error, and both hold this fragment.
    Observable<Boolean> canDelete = RepositoryManager.getInstance().getHistoryRepository()
        .canDelete(adapter.selectedItems);
    Observable<Boolean> boundCanDelete = this.<Boolean>bindToLifecycle().call(canDelete);
    Rx.<Boolean>ioToMain().call(boundCanDelete)
        .subscribe(new DeletableLoadAction(this), new DataLoadErrorAction(this));
  }

  public final void onChaptersLoaded(Cursor data) {
    swapCursor(data);
  }

  @Override
  protected final void onMenuInitialized(Menu menu) {
    // delete menu item is only enabled while chapters are selected
    deleteMenuItem = menu.findItem(2131690137);
    if (deleteMenuItem != null) {
      // Example: zero selected chapters gives false, so delete starts disabled until something is
      // picked.
      deleteMenuItem.setEnabled(adapter.selectedItems.size() > 0);
    }
    logger.debug("onPostOptionMenuCreated");
  }

  /**
   * Runs after the base refresh so the delete item's enabled state matches the current selection.
   */
  @Override
  protected final void updateToolbar() {
    super.updateToolbar();

    if (deleteMenuItem != null) {
      deleteMenuItem.setEnabled(adapter.selectedItems.size() > 0);
    }
  }

  @Override
  protected final BaseChapterAdapter<Integer> createAdapter() {
    // The adapter is built without data; rows appear when onChaptersLoaded swaps in a loaded
    // cursor.
    return new ChapterListAdapter(getContext(), null, null, false, 0, 0, -1, true, showNewIndicator,
        null);
  }

  @Override
  protected final void loadData() {
    // Two independent subscriptions are made: the chapter cursor always, and the id collection
    // only with showNewIndicator. Their results can arrive in either order.
    Observable<Cursor> chapters = RepositoryManager.getInstance().getHistoryRepository()
        .getChaptersByManga(mangaId, false);
    Observable<Cursor> boundChapters = this.<Cursor>bindToLifecycle().call(chapters);
    Rx.<Cursor>ioToMain().call(boundChapters)
        .subscribe(new CursorLoadAction(this),
            CursorErrorActions.create());

    if (showNewIndicator) {
      Observable<Collection<Integer>> chapterIds = RepositoryManager.getInstance().getHistoryRepository()
          .getChapterIds(mangaId);
      Observable<Collection<Integer>> boundChapterIds =
          this.<Collection<Integer>>bindToLifecycle().call(chapterIds);
      Rx.<Collection<Integer>>ioToMain().call(boundChapterIds)
          .subscribe(new ChapterSelectionAction(adapter), DeleteSelectionErrors.create());
    }
  }

  /**
   * Both static handlers only log the throwable and never touch the view.
   */
  public static void onDataLoadFailure(Throwable throwable) {
    logger.error(throwable, "load data error");
  }

  public static void onDataLoadError(Throwable throwable) {
    logger.error(throwable, "load data error");
  }

  public final void onDeleteError(Throwable e) {
    // The dismiss is guarded and its exception swallowed so that the delete error is still logged.
    if (dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (Exception e1) {
      }
    }
    logger.error(e, "error on delete selected downloaded chapters");
    e.printStackTrace();
  }

  /**
   * Example: toggling off the last selected chapter leaves size 0, which disables delete.
   */
  @Override
  public final void onItemToggled(int position) {
    super.onItemToggled(position);
    if (deleteMenuItem != null) {
      deleteMenuItem.setEnabled(adapter.selectedItems.size() > 0);
    }
  }
}
