/*
 * Runnable bound to one BootstrapActivity; each run calls BootstrapActivity.runCheckRestrictMode
 * for that activity, so the step can be posted as a deferred task.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapFinishRunnable implements Runnable {
    private final BootstrapActivity activity;

    public BootstrapFinishRunnable(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BootstrapActivity.runCheckRestrictMode(this.activity);
    }
}
