/*
 * RxJava consumer that casts each emitted item to DownloadItemList and passes it with the held
 * presenter to DownloadEditPresenter.onEditItemsLoaded.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ViewModelStatusConsumer implements Consumer {
    private final DownloadEditPresenter owner;

    public ViewModelStatusConsumer(DownloadEditPresenter downloadEditPresenter) {
        this.owner = downloadEditPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEditPresenter.onEditItemsLoaded(this.owner, (DownloadItemList) obj);
    }
}
