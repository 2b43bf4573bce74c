/*
 * Error handler for the main download-list load: it switches to the second of the four visibility
 * flags, logs the throwable and publishes it through the presenter's errorThrowable field.
 */
package zalsavel;

import android.databinding.ObservableField;
import io.reactivex.functions.Consumer;

final class ErrorConsumer11 implements Consumer {
    private final DownloadListPresenter presenter;

    public ErrorConsumer11(DownloadListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object e) {
        Throwable err = (Throwable) e;
        presenter.setVisibilities(false, true, false, false);
        DownloadListPresenter.LOG.error(err, "loadData");
        ObservableField errorField = presenter.errorThrowable;
        errorField.set(err);
    }
}
