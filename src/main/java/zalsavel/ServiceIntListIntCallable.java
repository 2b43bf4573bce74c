/*
 * Captures a handler, a service, an int, a list and another int, and runs
 * DownloadHandler.deleteChapters with them in that order when call() is invoked. The list
 * reference is stored as given, and the result is returned unchanged.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceIntListIntCallable implements Callable {
    private final DownloadHandler value;
    private final Service service;
    private final int first;
    private final List list;
    private final int second;

    public ServiceIntListIntCallable(DownloadHandler value, Service service, int first, List list, int second) {
        this.value = value;
        this.service = service;
        this.first = first;
        this.list = list;
        this.second = second;
    }

    @Override
    public final Object call() {
        return DownloadHandler.deleteChapters(this.value, this.service, this.first, this.list, this.second);
    }
}
