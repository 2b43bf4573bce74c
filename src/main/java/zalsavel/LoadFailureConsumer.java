/*
 * Failure handler for createLoader. It stores the throwable in the presenter's errorThrowable
 * before switching on only the second visibility flag, then logs the error under the label for
 * loading downloads for edit.
 */
package zalsavel;

import android.databinding.ObservableField;
import io.reactivex.functions.Consumer;

final class LoadFailureConsumer implements Consumer {
    private final DownloadEditPresenter2 presenter;
    public LoadFailureConsumer(DownloadEditPresenter2 presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object raw) {
        Throwable error = (Throwable)raw;
        ObservableField<Throwable> ref = presenter.errorThrowable;
        ref.set(error);
        presenter.setVisibilities(false, true, false, false);
        DownloadEditPresenter2.LOG.error(error, "load download for edit");
    }
}
