/*
 * Callable that keeps a repository and a collection by reference and, on each call, returns
 * MangaRepositoryImpl.getMangasById for them, so any change made to the collection before call is
 * what the lookup sees.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class MangaCollectCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;
    private final Collection mangas;

    public MangaCollectCallable(MangaRepositoryImpl mangaRepositoryImpl, Collection collection) {
        this.mangaRepository = mangaRepositoryImpl;
        this.mangas = collection;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.getMangasById(this.mangaRepository, this.mangas);
    }
}
