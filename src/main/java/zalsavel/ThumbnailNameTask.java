/*
 * Runnable that captures a controller and key and, when run, passes both to
 * ThumbnailControllerImpl.scheduleByUrl, letting the call be queued for later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

final public class ThumbnailNameTask implements Runnable {

    private final ThumbnailControllerImpl controller;
    private final String key;

    public ThumbnailNameTask(ThumbnailControllerImpl controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.scheduleByUrl(controller, key);
    }

}
