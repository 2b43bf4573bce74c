/*
 * Rx success consumer that casts each value to Boolean and passes it to
 * FavoritePresenter.onRemoveSuccess, which calls onSuccess on the view whatever the value is.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSuccessConsumer2 implements Consumer {
    private final FavoritePresenter presenter;

    public FavoriteSuccessConsumer2(FavoritePresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void accept(Object obj) {
        FavoritePresenter.onRemoveSuccess(this.presenter, (Boolean) obj);
    }
}
