package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

/**
 * Error sink that passes every Throwable to DownloadHandler.ignoreDownloadError, so the stream
 * always has an error handler.
 */
public final class ErrorLogConsumer implements ccd {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        DownloadHandler.ignoreDownloadError((Throwable) obj);
    }
}
