/*
 * Defers MangaRepositoryImpl.getSourceById until call() runs, using an int captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaIntCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final int value;

    public MangaIntCallable(MangaRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        // The int is fixed per instance, so repeated call() invocations repeat the same lookup.
        return MangaRepositoryImpl.getSourceById(repository, value);
    }
}
