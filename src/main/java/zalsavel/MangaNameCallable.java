/*
 * Defers MangaRepositoryImpl.getMangaIdByUrl until call() runs, using the repository and string
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaNameCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final String name;

    public MangaNameCallable(MangaRepositoryImpl repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public final Object call() {
        // The string is fixed per instance, so repeated call() invocations repeat the same lookup.
        return MangaRepositoryImpl.getMangaIdByUrl(repository, name);
    }
}
