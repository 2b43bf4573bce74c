/*
 * Rx error consumer that passes each Throwable, along with the held presenter, to the presenter's
 * static onAccessError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Consumer;

public final class DownloadChapterListThrowableConsumer implements Consumer {
    private final DownloadChapterListPresenter presenter;

    public DownloadChapterListThrowableConsumer(DownloadChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException before onAccessError runs.
        DownloadChapterListPresenter.onAccessError(this.presenter, (Throwable) value);
    }
}
