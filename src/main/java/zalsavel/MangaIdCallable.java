/*
 * Defers MangaRepositoryImpl.getSourceById until call() runs, using an id captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaIdCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final int id;

    public MangaIdCallable(MangaRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        // The id is fixed per instance, so repeated call() invocations repeat the same lookup.
        return MangaRepositoryImpl.getSourceById(repository, id);
    }
}
