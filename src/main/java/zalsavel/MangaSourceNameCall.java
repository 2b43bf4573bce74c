/*
 * Postpones MangaSourceRepositoryImpl.syncSourceList, with the captured repository and name
 * string, until call() runs. Each further call() starts the sync again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceNameCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final String name;

    public MangaSourceNameCall(MangaSourceRepositoryImpl repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.syncSourceList(this.repository, this.name);
    }
}
