package zalsavel;

import java.util.concurrent.Callable;

/**
 * Wraps the retry of one chapter in a Callable for an executor. The result is whatever
 * DownloadManager returns.
 */
public final class LoadPageCallable implements Callable {
	private final DownloadManager downloadManager;
	private final int id;

	public LoadPageCallable(DownloadManager downloadManager, int i) {
		this.downloadManager = downloadManager;
		this.id = i;
	}

	@Override
	public final Object call() {
		return DownloadManager.retryChapter(this.downloadManager, this.id);
	}
}
