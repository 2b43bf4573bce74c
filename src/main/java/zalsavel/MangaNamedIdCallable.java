/*
 * Defers MangaRepositoryImpl.runGetRelatedMangaIds until call() runs, using a string and an
 * Integer id captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaNamedIdCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final String name;
    private final Integer id;

    public MangaNamedIdCallable(MangaRepositoryImpl repository, String name, Integer id) {
        this.repository = repository;
        this.name = name;
        this.id = id;
    }

    @Override
    public final Object call() {
        // The id stays boxed and is passed as is, so a null id is not unboxed here.
        return MangaRepositoryImpl.runGetRelatedMangaIds(repository, name, id);
    }
}
