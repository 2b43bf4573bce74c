/*
 * Runnable that captures a controller and URL string and, when run, hands them to
 * ThumbnailControllerImpl.downloadByUrl, deferring the download to whoever runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

final public class ThumbnailUrlTask implements Runnable {

    private final ThumbnailControllerImpl controller;
    private final String url;

    public ThumbnailUrlTask(ThumbnailControllerImpl controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.downloadByUrl(controller, url);
    }

}
