package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Defers downloadChaptersCall until call(), so it runs on whichever thread invokes call(). The
 * collection is held by reference, not copied.
 */
public final class DownloadChapterListCallable implements Callable {
    private final DownloadChapterListPresenter presenter;
    private final Collection chapters;

    public DownloadChapterListCallable(DownloadChapterListPresenter presenter, Collection chapters) {
        this.presenter = presenter;
        this.chapters = chapters;
    }

    @Override
    public final Object call() {
        return DownloadChapterListPresenter.downloadChaptersCall(this.presenter, this.chapters);
    }
}
