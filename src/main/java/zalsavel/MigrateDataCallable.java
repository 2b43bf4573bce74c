/*
 * Callable that applies the migration writes in order: deleteMangas on the first list, then
 * removeMangas on the second, waiting on each before it returns true. An exception from either
 * call stops the sequence and propagates.
 */
package zalsavel;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

final class MigrateDataCallable implements Callable {
    private final FavoriteForcedPresenter presenter;
    private final List list;
    private final List list1;

    public MigrateDataCallable(FavoriteForcedPresenter presenter, List list, List list1) {
        this.presenter = presenter;
        this.list = list;
        this.list1 = list1;
    }

    @Override
    public final Object call() {
        this.presenter.dataManager.deleteMangas(this.list).blockingFirst();
        this.presenter.dataManager.removeMangas((Collection) this.list1).blockingFirst();
        return true;
    }
}
