package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaImplCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;

    public MangaImplCallable(MangaRepositoryImpl mangaRepositoryImpl) {
        this.mangaRepository = mangaRepositoryImpl;
    }

    /**
     * Each call invokes syncFavoritesNowStatic afresh, and no result is kept between calls.
     */
    @Override
    public final Object call() {
        return MangaRepositoryImpl.syncFavoritesNowStatic(this.mangaRepository);
    }
}
