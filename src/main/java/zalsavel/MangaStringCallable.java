/*
 * Callable that keeps a repository and a String key and returns
 * MangaRepositoryImpl.queryFavoritesCursor for them each time call runs; nothing is computed at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaStringCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;
    private final String key;

    public MangaStringCallable(MangaRepositoryImpl mangaRepositoryImpl, String key) {
        this.mangaRepository = mangaRepositoryImpl;
        this.key = key;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.queryFavoritesCursor(this.mangaRepository, this.key);
    }
}
