/*
 * Captures a repository and an int index, and passes them to
 * MangaSourceRepositoryImpl.selectSource only when call() is invoked. Each further call() repeats
 * the selection.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceByIndexCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final int index;

    public MangaSourceByIndexCall(MangaSourceRepositoryImpl repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.selectSource(this.repository, this.index);
    }
}
