/*
 * Holds only a MangaRepositoryImpl and runs MangaRepositoryImpl.runSyncFavorites on it each time
 * call() is invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaRepositoryLoadCall implements Callable {
    private final MangaRepositoryImpl repository;

    public MangaRepositoryLoadCall(MangaRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.runSyncFavorites(this.repository);
    }
}
