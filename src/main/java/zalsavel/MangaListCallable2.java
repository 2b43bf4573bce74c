/*
 * Defers MangaRepositoryImpl.getMangaItems until call() runs, using a repository, two booleans and
 * a list captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaListCallable2 implements Callable {
    private final MangaRepositoryImpl repository;
    private final boolean flagOne;
    private final List list;
    private final boolean flagTwo;

    public MangaListCallable2(MangaRepositoryImpl repository, boolean flagOne, List list, boolean flagTwo) {
        this.repository = repository;
        this.flagOne = flagOne;
        this.list = list;
        this.flagTwo = flagTwo;
    }

    @Override
    public final Object call() {
        // The arguments go in the order flagOne, list, flagTwo. Both flags are plain booleans, so
        // swapping them at construction still compiles but changes the call.
        return MangaRepositoryImpl.getMangaItems(repository, flagOne, list, flagTwo);
    }
}
