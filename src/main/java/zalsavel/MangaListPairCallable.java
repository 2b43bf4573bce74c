/*
 * Defers MangaRepositoryImpl.getMangaIdByOid until call() runs, using two lists captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaListPairCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final List first;
    private final List second;

    public MangaListPairCallable(MangaRepositoryImpl repository, List first, List second) {
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        // The list references are kept as given, in the order first, second, so later changes the
        // caller makes are visible here.
        return MangaRepositoryImpl.getMangaIdByOid(repository, first, second);
    }
}
