package zalsavel;

import io.reactivex.functions.Consumer;

final class SelectedUpdatesDoneConsumer implements Consumer {
    private final SelectedUpdatesPresenter presenter;

    public SelectedUpdatesDoneConsumer(SelectedUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs after removal succeeds. The view must implement FavoriteContract.ViewCallbacks.
     */
    @Override
    public final void accept(Object object) {
        ((FavoriteContract.ViewCallbacks) this.presenter.getView()).onUpdatesRemoved();
    }
}
