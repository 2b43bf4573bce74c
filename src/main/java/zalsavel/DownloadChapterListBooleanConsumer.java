/*
 * Rx consumer that passes each value, cast to Boolean, to the presenter's static onAccessResult
 * along with the held presenter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Consumer;

public final class DownloadChapterListBooleanConsumer implements Consumer {
    private final DownloadChapterListPresenter presenter;

    public DownloadChapterListBooleanConsumer(DownloadChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // A non-Boolean value throws ClassCastException before onAccessResult runs.
        DownloadChapterListPresenter.onAccessResult(this.presenter, (Boolean) value);
    }
}
