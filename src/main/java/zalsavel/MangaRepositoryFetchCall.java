/*
 * Postpones MangaRepositoryImpl.isFavorite, with the captured repository and int id, until call()
 * runs. The answer is computed fresh on each call, not at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaRepositoryFetchCall implements Callable {
    private final MangaRepositoryImpl repository;
    private final int id;

    public MangaRepositoryFetchCall(MangaRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.isFavorite(this.repository, this.id);
    }
}
