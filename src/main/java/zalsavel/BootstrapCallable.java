/*
 * Callable bound to one BootstrapActivity that, on each call, returns whatever
 * BootstrapActivity.runPostInstallationTask produces for that activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import java.util.concurrent.Callable;

public final class BootstrapCallable implements Callable {
    private final BootstrapActivity activity;

    public BootstrapCallable(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        return BootstrapActivity.runPostInstallationTask(this.activity);
    }
}
