/*
 * Captures a handler, a service and three ints, and runs DownloadHandler.resumeChapter with them
 * when call() is invoked. The ints stay in constructor order, and the result is returned
 * unchanged, so nothing runs until the caller invokes call().
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class ServiceIntPairCallable implements Callable {
    private final DownloadHandler value;
    private final Service service;
    private final int first;
    private final int second;
    private final int third;

    public ServiceIntPairCallable(DownloadHandler value, Service service, int first, int second, int third) {
        this.value = value;
        this.service = service;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        return DownloadHandler.resumeChapter(this.value, this.service, this.first, this.second, this.third);
    }
}
