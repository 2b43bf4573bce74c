/*
 * Callable that holds one repository and waits until call runs to invoke
 * MangaRepositoryImpl.loadFavoriteMangaIds on it, so the load runs on whatever thread calls call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class FavoriteMangaIdsCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;

    public FavoriteMangaIdsCallable(MangaRepositoryImpl mangaRepositoryImpl) {
        this.mangaRepository = mangaRepositoryImpl;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.loadFavoriteMangaIds(this.mangaRepository);
    }
}
