/*
 * Captures a handler, a service, two ints and a list, and runs DownloadHandler.redownloadChapters
 * with them in that order when call() is invoked. The list reference is stored as given, and the
 * result is returned unchanged.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceListIntCallable implements Callable {
    private final DownloadHandler value;
    private final Service service;
    private final int first;
    private final int second;
    private final List list;

    public ServiceListIntCallable(DownloadHandler value, Service service, int first, int second, List list) {
        this.value = value;
        this.service = service;
        this.first = first;
        this.second = second;
        this.list = list;
    }

    @Override
    public final Object call() {
        return DownloadHandler.redownloadChapters(this.value, this.service, this.first, this.second, this.list);
    }
}
