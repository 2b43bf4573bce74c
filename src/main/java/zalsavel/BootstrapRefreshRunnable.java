/*
 * Runnable bound to one BootstrapActivity; each run calls BootstrapActivity.showProgress for that
 * activity, so the progress display can be posted as a deferred task.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapRefreshRunnable implements Runnable {
    private final BootstrapActivity activity;

    public BootstrapRefreshRunnable(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BootstrapActivity.showProgress(this.activity);
    }
}
