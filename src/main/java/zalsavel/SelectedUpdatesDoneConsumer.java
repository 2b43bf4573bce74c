package zalsavel;

final class SelectedUpdatesDoneConsumer implements ccd {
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
