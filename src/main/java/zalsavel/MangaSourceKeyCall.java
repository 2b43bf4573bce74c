/*
 * Captures a repository and a string key, and passes them to
 * MangaSourceRepositoryImpl.getSourcesByLanguage each time call() runs. The lookup is repeated per
 * call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceKeyCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final String key;

    public MangaSourceKeyCall(MangaSourceRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.getSourcesByLanguage(this.repository, this.key);
    }
}
