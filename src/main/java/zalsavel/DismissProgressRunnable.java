/*
 * Runnable that, when run, hands its captured BaseBridge to BaseBridge.dismissProgressDialogOnUi,
 * so the dismissal can be queued as a task.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;

public final class DismissProgressRunnable implements Runnable {
    private final BaseBridge bridge;

    public DismissProgressRunnable(final BaseBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        BaseBridge.dismissProgressDialogOnUi(this.bridge);
    }
}
