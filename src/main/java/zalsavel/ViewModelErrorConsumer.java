/*
 * RxJava consumer that casts each emitted error to Throwable and passes it with the held presenter
 * to DownloadEditPresenter.onEditLoadError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ViewModelErrorConsumer implements Consumer {
    private final DownloadEditPresenter owner;

    public ViewModelErrorConsumer(DownloadEditPresenter downloadEditPresenter) {
        this.owner = downloadEditPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEditPresenter.onEditLoadError(this.owner, (Throwable) obj);
    }
}
