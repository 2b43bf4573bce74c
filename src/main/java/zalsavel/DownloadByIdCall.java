/*
 * Holds a DownloadRepositoryImpl and a string id, and runs DownloadRepositoryImpl.queryDownloads
 * on them only when call() is invoked; each further call() runs the query again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;

import java.util.concurrent.Callable;

public final class DownloadByIdCall implements Callable {
    private final DownloadRepositoryImpl repository;
    private final String id;

    public DownloadByIdCall(DownloadRepositoryImpl repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.queryDownloads(this.repository, this.id);
    }
}
