/*
 * Success handler of the main load: it picks the third visibility flag for a null or empty list
 * and the fourth otherwise, then passes the result to the data source either way.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ResultConsumer3 implements Consumer {
    private final DownloadListPresenter presenter;

    public ResultConsumer3(DownloadListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object _result) {
        DownloadItemList result = (DownloadItemList) _result;

        if (result == null || result.items.size() == 0) {
            presenter.setVisibilities(false, false, true, false);
        } else {
            presenter.setVisibilities(false, false, false, true);
        }
        presenter.dataSource.showItems(result);
    }
}
