/*
 * Defers MangaRepositoryImpl.getMangasByUrlsProgress until call() runs, using two lists and a
 * MangaDatabase.ProgressListener captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaPairCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final List first;
    private final List second;
    private final MangaDatabase.ProgressListener callback;

    public MangaPairCallable(MangaRepositoryImpl repository, List first, List second, MangaDatabase.ProgressListener callback) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        // The arguments go in the order first, second, callback. The list references are not
        // copied here, so changes the caller makes before call() are seen.
        return MangaRepositoryImpl.getMangasByUrlsProgress(repository, first, second, callback);
    }
}
