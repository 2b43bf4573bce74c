/*
 * Runnable bound to one BootstrapActivity; each run calls BootstrapActivity.runLoadAppSettings for
 * that activity, so the step can be queued as a deferred task.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapStartRunnable implements Runnable {
    private final BootstrapActivity activity;

    public BootstrapStartRunnable(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BootstrapActivity.runLoadAppSettings(this.activity);
    }
}
