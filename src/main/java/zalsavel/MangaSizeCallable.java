package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSizeCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;

    public MangaSizeCallable(MangaRepositoryImpl mangaRepositoryImpl) {
        this.mangaRepository = mangaRepositoryImpl;
    }

    /**
     * Each call runs getAllFavoriteIds again, so the result reflects state at call time.
     */
    @Override
    public final Object call() {
        return MangaRepositoryImpl.getAllFavoriteIds(this.mangaRepository);
    }
}
