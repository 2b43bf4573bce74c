/*
 * Map step of the empty-downloads load that sends each emitted list, with the captured presenter,
 * to DownloadEmptyPresenter.buildItemList; the presenter's isHeaderEnabled decides whether an
 * extra header is added.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class DownloadEmptyListMapper implements Function {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyListMapper(DownloadEmptyPresenter downloadEmptyPresenter) {
        this.presenter = downloadEmptyPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return DownloadEmptyPresenter.buildItemList(this.presenter, (List) obj);
    }
}
