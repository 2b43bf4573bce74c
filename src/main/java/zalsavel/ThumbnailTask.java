/*
 * Runnable that, when run, calls ThumbnailControllerImpl.downloadById with the controller and
 * index captured at construction, so the download can be queued on an executor.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

public final class ThumbnailTask implements Runnable {
    private final ThumbnailControllerImpl controller;
    private final int index3;

    public ThumbnailTask(ThumbnailControllerImpl thumbnailController, int i) {
        this.controller = thumbnailController;
        this.index3 = i;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.downloadById(this.controller, this.index3);
    }
}
