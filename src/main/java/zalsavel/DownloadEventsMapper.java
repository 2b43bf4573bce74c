package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a download task to the stream of its download updates.
 */
public final class DownloadEventsMapper implements Function<DownloadTask, ObservableSource<DownloadUpdate>> {
    private final DownloadHandler handler;

    public DownloadEventsMapper(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<DownloadUpdate> apply(DownloadTask task) {
        return DownloadHandler.observeTaskSource(handler, task);
    }
}
