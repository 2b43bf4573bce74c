/*
 * Success handler for createLoader. A null list, or one with no items, switches on only the third
 * visibility flag; any other list switches on only the fourth and is handed to the data source's
 * showItems.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class LoadSuccessConsumer implements Consumer {
    private final DownloadEditPresenter2 presenter;
    public LoadSuccessConsumer(DownloadEditPresenter2 presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object value) {
        DownloadItemList list = (DownloadItemList)value;
        if(list == null || list.items.size() == 0) {
            presenter.setVisibilities(false, false, true, false);
        } else {
            presenter.setVisibilities(false, false, false, true);
            presenter.dataSource.showItems(list);
        }
    }
}
