package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Shows the activity's loading dialog with the sending-log message, passing -1 as its first
 * argument; the send-logs handler posts it to the UI thread.
 */
final class SendingLogRunnable implements Runnable {
    private final BaseActivity activity;

    public SendingLogRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showLoadingDialog(-1, com.zalsavel.mangarock.android.app.R.string.common_sending_log);
    }
}
