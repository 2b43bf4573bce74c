/*
 * Forwards each error that reaches this RxJava consumer to
 * FavoriteForcedPresenter.onFavoriteSyncFailed. One shared, stateless INSTANCE serves every
 * subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AdvancedQueryErrorConsumer implements Consumer {
    public final static AdvancedQueryErrorConsumer INSTANCE = new AdvancedQueryErrorConsumer();

    public AdvancedQueryErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.onFavoriteSyncFailed((Throwable) value);
    }
}
