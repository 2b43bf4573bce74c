/*
 * Runnable that captures a controller with a width and height and, when run, passes all three to
 * ThumbnailControllerImpl.scheduleById, so the call can be handed to a queue or another thread and
 * run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

final public class ThumbnailSizeTask implements Runnable {

    private final ThumbnailControllerImpl controller;
    private final int width;
    private final int height;

    public ThumbnailSizeTask(ThumbnailControllerImpl controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.scheduleById(controller, width, height);
    }

}
