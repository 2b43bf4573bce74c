/*
 * Rx function that maps each Integer to the result of the presenter's static
 * createSourceObservable, called with the held presenter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Function;

public final class DownloadChapterListIntegerFunction implements Function {
    private final DownloadChapterListPresenter presenter;

    public DownloadChapterListIntegerFunction(DownloadChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        // A non-Integer value throws ClassCastException before createSourceObservable runs.
        return DownloadChapterListPresenter.createSourceObservable(this.presenter, (Integer) value);
    }
}
