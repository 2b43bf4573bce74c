/*
 * Passes each error from an Rx stream to DownloadHandler.onDeleteError. Items that are not
 * Throwable throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object error) {
        DownloadHandler.onDeleteError((Throwable) error);
    }
}
