/*
 * Rx function that maps each Boolean to the result of the presenter's static
 * createPurchaseObservable, called with the held presenter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import io.reactivex.functions.Function;

public final class DownloadChapterListBooleanFunction implements Function {
    private final DownloadChapterListPresenter presenter;

    public DownloadChapterListBooleanFunction(DownloadChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        // A non-Boolean value throws ClassCastException before createPurchaseObservable runs.
        return DownloadChapterListPresenter.createPurchaseObservable(this.presenter, (Boolean) value);
    }
}
