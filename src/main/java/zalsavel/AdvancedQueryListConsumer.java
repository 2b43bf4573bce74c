/*
 * Passes each list this RxJava consumer receives to FavoriteForcedPresenter.onFavoriteSynced. The
 * value must be a List, or the cast throws before the presenter is called.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class AdvancedQueryListConsumer implements Consumer {
    public final static AdvancedQueryListConsumer INSTANCE = new AdvancedQueryListConsumer();

    public AdvancedQueryListConsumer() {
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.onFavoriteSynced((List) value);
    }
}
