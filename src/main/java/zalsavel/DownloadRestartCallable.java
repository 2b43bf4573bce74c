package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.concurrent.Callable;

/**
 * Restarts the foreground download of one chapter when called.
 */
public final class DownloadRestartCallable implements Callable<DownloadTask> {
    private final DownloadHandler handler;
    private final int chapterId;

    public DownloadRestartCallable(DownloadHandler handler, int chapterId) {
        this.handler = handler;
        this.chapterId = chapterId;
    }

    @Override
    public DownloadTask call() {
        return DownloadHandler.restartForegroundDownload(handler, chapterId);
    }
}
