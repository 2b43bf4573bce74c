/*
 * Callable that, when called, builds the delete list rows from its stored slot list through
 * DeleteChapterPresenter.buildDeleteItems.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ItemsCallable implements Callable {

    private final List items;

    public ItemsCallable(List list) {
        this.items = list;
    }

    @Override
    public final Object call() {
        return DeleteChapterPresenter.buildDeleteItems(items);
    }
}
