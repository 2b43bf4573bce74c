/*
 * Passes each Boolean emission, along with the presenter and the list captured at construction, to
 * FavoriteForcedPresenter.onMigrated.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class QueryFlagConsumer implements Consumer {
    private final FavoriteForcedPresenter helper;
    private final List list;

    public QueryFlagConsumer(FavoriteForcedPresenter helper, List list) {
        this.helper = helper;
        this.list = list;
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.onMigrated(this.helper, this.list, (Boolean) value);
    }
}
