package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;

    public MangaCallable(MangaRepositoryImpl mangaRepositoryImpl) {
        this.mangaRepository = mangaRepositoryImpl;
    }

    /**
     * Each call runs evictAll again, and nothing is cached between calls.
     */
    @Override
    public final Object call() {
        return MangaRepositoryImpl.evictAll(this.mangaRepository);
    }
}
