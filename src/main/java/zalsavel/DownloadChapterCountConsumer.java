/*
 * Adapter that lets an RxJava stream of Integer counts drive DownloadChapterListPresenter; the
 * presenter is fixed at construction and shared by every emission.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted Integer count to onDownloadRequested with the captured presenter.
 */
public final class DownloadChapterCountConsumer implements Consumer {
  private final DownloadChapterListPresenter presenter;

  public DownloadChapterCountConsumer(DownloadChapterListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object value) {
    // A non-Integer value throws ClassCastException here; a null value passes the cast unchanged.
    DownloadChapterListPresenter.onDownloadRequested(this.presenter, (Integer) value);
  }
}
