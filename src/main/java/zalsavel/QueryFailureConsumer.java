/*
 * Sends each Throwable, together with the presenter captured at construction, to
 * FavoriteForcedPresenter.onSyncDataFailed.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class QueryFailureConsumer implements Consumer {
    private final FavoriteForcedPresenter helper;

    public QueryFailureConsumer(FavoriteForcedPresenter helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.onSyncDataFailed(this.helper, (Throwable) value);
    }
}
