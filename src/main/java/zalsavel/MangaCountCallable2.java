package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * The one-time favourites migration run when the database closes: the favourite ids go to the
 * cloud sync manager for push notifications.
 */
public final class MangaCountCallable2 implements Callable {
    private final MangaRepositoryImpl mangaRepository;

    public MangaCountCallable2(MangaRepositoryImpl mangaRepositoryImpl) {
        this.mangaRepository = mangaRepositoryImpl;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.clearCache(this.mangaRepository);
    }
}
