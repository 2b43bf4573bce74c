/*
 * Callable that keeps a repository, an int id, a String and a List, and on each call returns
 * MangaRepositoryImpl.syncFavoriteUpdates with them in that order. The List is held by reference,
 * so changes made to it before call are visible.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaSearchCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;
    private final int mangaId;
    private final String id;
    private final List list;

    public MangaSearchCallable(MangaRepositoryImpl mangaRepositoryImpl, int mangaId, String id, List list) {
        this.mangaRepository = mangaRepositoryImpl;
        this.mangaId = mangaId;
        this.id = id;
        this.list = list;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.syncFavoriteUpdates(this.mangaRepository, this.mangaId, this.id, this.list);
    }
}
