package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Consumer;

/**
 * Sends each emitted Throwable to onDownloadError with the captured presenter. Other types throw
 * ClassCastException.
 */
public final class DownloadChapterErrorConsumer implements Consumer {
  private final DownloadChapterListPresenter presenter;

  public DownloadChapterErrorConsumer(DownloadChapterListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object value) {
    DownloadChapterListPresenter.onDownloadError(this.presenter, (Throwable) value);
  }
}
