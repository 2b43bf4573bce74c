/*
 * Builds and shows a themed error dialog whose Retry button re-runs the send-logs handler with the
 * captured arguments and whose Cancel button only closes it.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.io.Serializable;

final class ShowSendErrorDialogRunnable implements Runnable {
    private final Serializable params;
    private final String referrerLink;
    private final SendLogsUrlHandler sendLogsUrlHandler;
    private final String link;
    private final Context context;

    public ShowSendErrorDialogRunnable(SendLogsUrlHandler sendLogsUrlHandler, Context context, String link, String referrerLink, Serializable params) {
        this.sendLogsUrlHandler = sendLogsUrlHandler;
        this.context = context;
        this.link = link;
        this.referrerLink = referrerLink;
        this.params = params;
    }

    @Override
    public final void run() {
        // All strings below are loaded through the builder's themed context.
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this.context);
        builder.setTitle(builder.getContext().getText(com.zalsavel.mangarock.android.app.R.string.error_some_thing_wrong_title));
        builder.setMessage(builder.getContext().getText(com.zalsavel.mangarock.android.app.R.string.error_some_thing_wrong_message));
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(builder.getContext().getText(com.zalsavel.mangarock.android.app.R.string.common_Cancel), null);
        // The retry listener gets the same five values, so Retry repeats the original handle call.
        RetrySendLogsClickListener retryListener = new RetrySendLogsClickListener(this.sendLogsUrlHandler, this.context, this.link, this.referrerLink, this.params);
        builder.setPositiveButton(builder.getContext().getText(com.zalsavel.mangarock.android.app.R.string.common_Retry), retryListener);
        // Runs on the UI thread, where the send-logs retry runnable posts it.
        builder.show();
    }
}
