/*
 * Success consumer for SelectedUpdatesPresenter.onSelectionChanged. The emitted value is ignored,
 * and the view is only told onSuccess.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SelectedUpdatesDoneConsumer implements Consumer {
    private final SelectedUpdatesPresenter presenter;

    public SelectedUpdatesDoneConsumer(SelectedUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs after removal succeeds. The view must implement FavoriteCallbacks.ViewCallbacks.
     */
    @Override
    public final void accept(Object object) {
        ((FavoriteCallbacks.ViewCallbacks) this.presenter.getView()).onSuccess();
    }
}
