package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Restarts the chapter's download with the page addresses found by hand, when call runs.
 */
public final class EnqueueChaptersCallable implements Callable<DownloadTask> {
    private final DownloadHandler handler;
    private final int chapterId;
    private final List pageUrls;

    public EnqueueChaptersCallable(DownloadHandler handler, int chapterId, List pageUrls) {
        this.handler = handler;
        this.chapterId = chapterId;
        this.pageUrls = pageUrls;
    }

    @Override
    public final DownloadTask call() {
        return DownloadHandler.restartDownloadWithRequests(this.handler, this.chapterId, this.pageUrls);
    }
}
