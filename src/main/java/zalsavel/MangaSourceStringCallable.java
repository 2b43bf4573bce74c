/*
 * Callable that keeps a MangaSourceRepositoryImpl and a String and, on each call, returns
 * MangaSourceRepositoryImpl.getSourceList for them, so the lookup runs on whatever thread calls
 * call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceStringCallable implements Callable {
    private final MangaSourceRepositoryImpl mangaSourceRepository;
    private final String sourceName;

    public MangaSourceStringCallable(MangaSourceRepositoryImpl mangaSourceRepositoryImpl, String sourceName) {
        this.mangaSourceRepository = mangaSourceRepositoryImpl;
        this.sourceName = sourceName;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.getSourceList(this.mangaSourceRepository, this.sourceName);
    }
}
