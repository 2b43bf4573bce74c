/*
 * Defers repository.fetchGenres() until call() runs, so the fetch happens on whichever thread
 * invokes the Callable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaAllCallable implements Callable {
    private final MangaRepositoryImpl repository;

    public MangaAllCallable(MangaRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() throws Exception {
        // The result of fetchGenres is returned unchanged.
        return repository.fetchGenres();
    }
}
