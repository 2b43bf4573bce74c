/*
 * Run with a BaseActivity context, it closes the progress dialog, restores the initial
 * orientation, then posts an error dialog whose retry repeats the send-logs call with the same
 * arguments.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

final class SendLogsRetryRunnable implements Runnable {
    private final Serializable params;
    private final String referrerLink;
    private final SendLogsUrlHandler sendLogsUrlHandler;
    private final String link;
    private final Context context;

    public SendLogsRetryRunnable(SendLogsUrlHandler sendLogsUrlHandler, Context context, String link, String referrerLink, Serializable params) {
        this.sendLogsUrlHandler = sendLogsUrlHandler;
        this.context = context;
        this.link = link;
        this.referrerLink = referrerLink;
        this.params = params;
    }

    @Override
    public final void run() {
        // Other contexts get no dialog cleanup and no error dialog.
        if (this.context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.context;
            // A finishing activity skips the cleanup, but the error dialog is still posted to the
            // UI thread.
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
            // All five captured values go to the dialog, so its retry can rebuild the same handle
            // call.
            activity.runOnUiThread(new ShowSendErrorDialogRunnable(this.sendLogsUrlHandler, this.context, this.link, this.referrerLink, this.params));
        }
    }
}
