/*
 * Defers DownloadHandler.runReloadAndDispatch on the captured handler until call(), and returns
 * its result unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class HandlerStateCallable implements Callable {
    private final DownloadHandler value;

    public HandlerStateCallable(DownloadHandler value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return DownloadHandler.runReloadAndDispatch(this.value);
    }
}
