package zalsavel;

import java.util.concurrent.Callable;

/**
 * Wraps the retry of one chapter in a Callable for an executor. The result is whatever
 * DownloadManager returns.
 */
public final class LoadPageCallable implements Callable {
	private final DownloadManager downloadManager;
	private final int id;

	public LoadPageCallable(DownloadManager downloadManager, int id) {
		this.downloadManager = downloadManager;
		this.id = id;
	}

	@Override
	public final Object call() {
		return DownloadManager.retryChapter(this.downloadManager, this.id);
	}
}
