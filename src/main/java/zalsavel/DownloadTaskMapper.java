package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a started task to the stream of its download updates from the bound handler.
 */
public final class DownloadTaskMapper implements Function<DownloadTask, ObservableSource> {
    private final DownloadHandler handler;

    public DownloadTaskMapper(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public final ObservableSource apply(DownloadTask task) {
        return DownloadHandler.observeTaskSource(this.handler, task);
    }
}
