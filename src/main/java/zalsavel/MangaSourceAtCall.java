/*
 * Postpones MangaSourceRepositoryImpl.getSourceRegion, with the captured repository and int, until
 * call() runs. Nothing is computed or stored when the object is built.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceAtCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final int value;

    public MangaSourceAtCall(MangaSourceRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.getSourceRegion(this.repository, this.value);
    }
}
