/*
 * Postpones MangaSourceRepositoryImpl.getRecentSources, with the captured repository and string
 * key, until call() runs. The key is stored as given and not checked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceByKeyCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final String key;

    public MangaSourceByKeyCall(MangaSourceRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.getRecentSources(this.repository, this.key);
    }
}
