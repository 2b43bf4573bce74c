/*
 * Error consumer for deleteItems. It ignores the failure itself and takes the view out of loading,
 * undoing the setLoading(true) made by onDownloadDeleteEvent.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EditErrorConsumer implements Consumer {
    private final DownloadEditPresenter2 presenter;
    public EditErrorConsumer(DownloadEditPresenter2 presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object raw) {
        ((DownloadEditView) presenter.dataSource).setLoading(false);
    }
}
