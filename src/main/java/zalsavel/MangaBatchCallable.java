/*
 * Defers MangaRepositoryImpl.getMangasByOid until call() runs, using the repository and list
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaBatchCallable implements Callable {
    private final MangaRepositoryImpl repository;
    private final List list;

    public MangaBatchCallable(MangaRepositoryImpl repository, List list) {
        this.repository = repository;
        this.list = list;
    }

    @Override
    public final Object call() {
        // The list reference is kept as given, so changes the caller makes before call() runs are
        // visible to getMangasByOid.
        return MangaRepositoryImpl.getMangasByOid(repository, list);
    }
}
