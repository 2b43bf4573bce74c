/*
 * Forwards each Throwable, together with the presenter captured at construction, to
 * FavoriteForcedPresenter.onMigrateDataFailed.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class QueryCleanupConsumer implements Consumer {
    private final FavoriteForcedPresenter helper;

    public QueryCleanupConsumer(FavoriteForcedPresenter helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.onMigrateDataFailed(this.helper, (Throwable) value);
    }
}
