package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaRepositoryCallable implements Callable {
    private final MangaRepositoryImpl repository;

    public MangaRepositoryCallable(MangaRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        // Takes no arguments. Each call runs syncFavoritesTrace on the captured repository.
        return MangaRepositoryImpl.syncFavoritesTrace(repository);
    }
}
