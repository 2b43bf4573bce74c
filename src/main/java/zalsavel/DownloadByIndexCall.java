/*
 * Postpones DownloadRepositoryImpl.hasDownloads, with the captured repository and int index, until
 * call() runs. The work happens on whichever thread calls call(), not the thread that built the
 * object.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;

import java.util.concurrent.Callable;

public final class DownloadByIndexCall implements Callable {
    private final DownloadRepositoryImpl repository;
    private final int index;

    public DownloadByIndexCall(DownloadRepositoryImpl repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.hasDownloads(this.repository, this.index);
    }
}
