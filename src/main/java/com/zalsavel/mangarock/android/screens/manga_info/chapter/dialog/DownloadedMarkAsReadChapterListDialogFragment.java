/*
 * Mark-as-read chapter list for downloaded chapters that overrides loadData with its own load
 * actions and error handlers. It loads the manga's chapter cursor from the history repository, and
 * the chapter id collection when the new-indicator flag is set. Each load runs through its own
 * lifecycle-bound subscription. A loaded cursor reaches the list through
 * onDownloadedChaptersLoaded and swapCursor.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.database.Cursor;
import android.os.Bundle;

import com.zalsavel.mangarock.android.repository.RepositoryManager;

import java.util.Collection;

import zalsavel.DownloadSelectionAction;
import zalsavel.DownloadedCursorErrors;
import zalsavel.DownloadedCursorLoadAction;
import io.reactivex.Observable;
import zalsavel.Rx;
import zalsavel.SelectionErrors;

public class DownloadedMarkAsReadChapterListDialogFragment extends MarkAsReadChapterListDialogFragment {

  /**
   * Stores the same manga-id and show-new-indicator keys that
   * DeleteChapterListDialogFragment.newInstance uses.
   */
  public static DownloadedMarkAsReadChapterListDialogFragment newInstance2(int id,
      boolean showNewIndicator) {
    DownloadedMarkAsReadChapterListDialogFragment f =
        new DownloadedMarkAsReadChapterListDialogFragment();
    Bundle b = new Bundle();
    b.putInt("manga-id", id);
    b.putBoolean("show-new-indicator", showNewIndicator);
    f.setArguments(b);

    return f;
  }

  @Override
  protected final void loadData() {
    Observable<Cursor> chapters = RepositoryManager.getInstance().getHistoryRepository()
        .getChaptersByManga(mangaId, false);
    Observable<Cursor> boundChapters = this.<Cursor>bindToLifecycle().call(chapters);
    Rx.<Cursor>ioToMain().call(boundChapters)
        .subscribe(new DownloadedCursorLoadAction(this),
            DownloadedCursorErrors.create());

    // The id collection is requested only with showNewIndicator set, and DownloadSelectionAction
    // receives the adapter.
    if (showNewIndicator) {
      Observable<Collection<Integer>> chapterIds = RepositoryManager.getInstance().getHistoryRepository()
          .getChapterIds(mangaId);
      Observable<Collection<Integer>> boundChapterIds =
          this.<Collection<Integer>>bindToLifecycle().call(chapterIds);
      Rx.<Collection<Integer>>ioToMain().call(boundChapterIds)
          .subscribe(new DownloadSelectionAction(adapter), SelectionErrors.create());
    }
  }

  /**
   * Both static handlers only log the throwable, with the same message.
   */
  public static void onLoadFailure(Throwable t) {
    logger.error(t, "Load data error");
  }

  public static void onLoadError2(Throwable t) {
    logger.error(t, "Load data error");
  }

  public final void onDownloadedChaptersLoaded(Cursor data) {
    swapCursor(data);
  }
}
