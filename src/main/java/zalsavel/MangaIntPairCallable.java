/*
 * Defers MangaRepositoryImpl.getMangaWithSources until call() runs, using two ints captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaIntPairCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final int first;
    private final int second;

    public MangaIntPairCallable(MangaRepositoryImpl repository, int first, int second) {
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        // The arguments go in the order first, second. Both are plain ints, so swapping them at
        // construction still compiles.
        return MangaRepositoryImpl.getMangaWithSources(repository, first, second);
    }
}
