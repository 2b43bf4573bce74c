/*
 * Captures a repository and an int, then hands both to DownloadRepositoryImpl.queryByIndex each
 * time call() runs. Nothing is computed or cached at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;

import java.util.concurrent.Callable;

public final class DownloadCountCall implements Callable {
    private final DownloadRepositoryImpl repository;
    private final int value;

    public DownloadCountCall(DownloadRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.queryByIndex(this.repository, this.value);
    }
}
