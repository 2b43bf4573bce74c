/*
 * Runnable that captures a bridge, the title and message resource ids and a cancelable flag, and
 * passes them to BaseBridge.showProgressDialogOnUi when run, so showing the dialog can be queued
 * as a task.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;

public final class ShowProgressRunnable implements Runnable {
    private final boolean cancelable;
    private final BaseBridge bridge;
    private final int messageRes;
    private final int titleRes;

    public ShowProgressRunnable(final BaseBridge bridge, final int titleRes, final int messageRes, final boolean cancelable) {
        this.bridge = bridge;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        BaseBridge.showProgressDialogOnUi(this.bridge, this.titleRes, this.messageRes, this.cancelable);
    }
}
