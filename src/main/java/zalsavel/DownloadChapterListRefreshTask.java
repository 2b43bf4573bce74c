package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;

/**
 * Runnable that calls the static fetchChaptersFor with the captured presenter, wherever a Runnable is
 * accepted.
 */
public final class DownloadChapterListRefreshTask implements Runnable {
  private final DownloadChapterListPresenter presenter;

  public DownloadChapterListRefreshTask(DownloadChapterListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    DownloadChapterListPresenter.fetchChaptersFor(this.presenter);
  }
}
