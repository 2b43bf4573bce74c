/*
 * Callable that passes its start and end to DownloadManager.forceQueueChapter for its manager, so
 * the call can run on an executor. The result is returned unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class PageRangeCallable implements Callable {
	private final DownloadManager downloadManager;
	private final int end;
	private final int start;

	public PageRangeCallable(DownloadManager downloadManager, int start,  int end) {
		this.downloadManager = downloadManager;
		this.start = start;
		this.end = end;
	}

	@Override
	public final Object call() {
		return DownloadManager.forceQueueChapter(this.downloadManager, this.start, this.end);
	}
}
