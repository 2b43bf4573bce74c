/*
 * Defers MangaRepositoryImpl.runSyncSource until call() runs, using the repository and int
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaCountCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final int value;

    public MangaCountCallable(MangaRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        // call() declares no checked exceptions, so only unchecked ones from runSyncSource can
        // escape.
        return MangaRepositoryImpl.runSyncSource(repository, value);
    }
}
