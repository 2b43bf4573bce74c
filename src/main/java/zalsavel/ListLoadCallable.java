/*
 * Callable that loads manga for the captured list through a static MangaAdListLoader method on its
 * owner, deferring that work until call() is invoked.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ListLoadCallable implements Callable<List<? extends BaseManga>> {
    private final MangaAdListLoader owner;
    private final List list;

    public ListLoadCallable(MangaAdListLoader owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final List<? extends BaseManga> call() {
        return MangaAdListLoader.access$5000(this.owner, list);
    }
}
