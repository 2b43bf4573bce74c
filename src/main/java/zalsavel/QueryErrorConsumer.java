/*
 * On error, calls FavoriteForcedPresenter.onMigrateFailed with the presenter, the two lists
 * captured at construction in the same order, and the Throwable. The handler therefore receives
 * exactly the lists that were bound here.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class QueryErrorConsumer implements Consumer {
    private final FavoriteForcedPresenter helper;
    private final List first;
    private final List second;

    public QueryErrorConsumer(FavoriteForcedPresenter helper, List first, List list) {
        this.helper = helper;
        this.first = first;
        this.second = list;
    }

    @Override
    public final void accept(Object throwable) {
        FavoriteForcedPresenter.onMigrateFailed(this.helper, this.first, this.second, (Throwable) throwable);
    }
}
