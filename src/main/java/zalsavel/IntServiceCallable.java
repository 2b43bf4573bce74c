/*
 * Captures a handler, two ints and a service, and runs DownloadHandler.resumeManga with them when
 * call() is invoked. The arguments keep their constructor order, first, service, second, and the
 * result is returned unchanged.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class IntServiceCallable implements Callable {
    private final DownloadHandler value;
    private final int first;
    private final Service service;
    private final int second;

    public IntServiceCallable(DownloadHandler value, int first, Service service, int second) {
        this.value = value;
        this.first = first;
        this.service = service;
        this.second = second;
    }

    @Override
    public final Object call() {
        return DownloadHandler.resumeManga(this.value, this.first, this.service, this.second);
    }
}
