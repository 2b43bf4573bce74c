/*
 * Retry action given to the warning dialog by SourceDialogConsumer. It opens the switch-source
 * dialog with a ReloadRunnable that reloads the manga list for the captured index.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class ErrorRetryRunnable implements Runnable {
    private final BaseActivity activity;
    private final int index;

    public ErrorRetryRunnable(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        int index = this.index;
        ForceUsedDialogs.showForceUsedSwitchSourceDialog(activity, new ReloadRunnable(activity, index), null);
    }
}
