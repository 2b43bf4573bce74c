/*
 * RxJava consumer that casts each emitted error to Throwable and passes it with the held presenter
 * to DownloadEditPresenter.onSelectedDeleteError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ViewModelErrorHandler implements Consumer {
    private final DownloadEditPresenter owner;

    public ViewModelErrorHandler(DownloadEditPresenter downloadEditPresenter) {
        this.owner = downloadEditPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEditPresenter.onSelectedDeleteError(this.owner, (Throwable) obj);
    }
}
