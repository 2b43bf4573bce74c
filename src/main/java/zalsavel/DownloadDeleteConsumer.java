package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Carries the deleted id along with the result, so onDeleteSuccess knows which download
 * finished.
 */
final class DownloadDeleteConsumer implements Consumer {
    private final BaseViewModel viewModel;
    private final int id;

    public DownloadDeleteConsumer(BaseViewModel baseViewModel, int id) {
        this.viewModel = baseViewModel;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.onDeleteSuccess(this.id);
    }
}
