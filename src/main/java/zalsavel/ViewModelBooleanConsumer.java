/*
 * RxJava consumer that casts each emitted item to Boolean and passes it with the held presenter to
 * DownloadEditPresenter.onSelectedDeleted.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ViewModelBooleanConsumer implements Consumer {
    private final DownloadEditPresenter owner;

    public ViewModelBooleanConsumer(DownloadEditPresenter downloadEditPresenter) {
        this.owner = downloadEditPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEditPresenter.onSelectedDeleted(this.owner, (Boolean) obj);
    }
}
