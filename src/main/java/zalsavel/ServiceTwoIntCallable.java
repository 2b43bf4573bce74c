/*
 * Captures a handler, a service and two ints, and runs DownloadHandler.redownloadChapter with them
 * in constructor order when call() is invoked. The result is returned unchanged.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class ServiceTwoIntCallable implements Callable {
    private final DownloadHandler value;
    private final Service service;
    private final int first;
    private final int second;

    public ServiceTwoIntCallable(DownloadHandler value, Service service, int first, int second) {
        this.value = value;
        this.service = service;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return DownloadHandler.redownloadChapter(this.value, this.service, this.first, this.second);
    }
}
