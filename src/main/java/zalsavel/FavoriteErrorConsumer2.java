/*
 * Rx error consumer that casts each error to Throwable and passes it to
 * FavoritePresenter.onRemoveError, which calls onError on the view.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteErrorConsumer2 implements Consumer {
    private final FavoritePresenter presenter;

    public FavoriteErrorConsumer2(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        FavoritePresenter.onRemoveError(presenter, (Throwable) error);
    }
}
