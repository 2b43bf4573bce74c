/*
 * Holds a MangaSourceRepositoryImpl and returns MangaSourceRepositoryImpl.getCurrentSource for it
 * each time call() runs, so each call reads the current value again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceAllCall implements Callable {
    private final MangaSourceRepositoryImpl repository;

    public MangaSourceAllCall(MangaSourceRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.getCurrentSource(this.repository);
    }
}
