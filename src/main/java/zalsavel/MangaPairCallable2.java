/*
 * Callable that keeps a repository and two ints set at construction and, each time call runs,
 * returns MangaRepositoryImpl.runGetSimilarManga for them in the same order, first then second.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaPairCallable2 implements Callable {
    private final MangaRepositoryImpl mangaRepository;
    private final int first;
    private final int second;

    public MangaPairCallable2(MangaRepositoryImpl mangaRepositoryImpl, int first, int second) {
        this.mangaRepository = mangaRepositoryImpl;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.runGetSimilarManga(this.mangaRepository, this.first, this.second);
    }
}
