/*
 * Retry button listener for the send-logs error dialog: a click re-runs SendLogsUrlHandler.handle
 * with the same context, link, referrer link and params captured at construction, so the whole zip
 * and upload sequence starts again.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

import java.io.Serializable;

final class RetrySendLogsClickListener implements DialogInterface.OnClickListener {
    private final Serializable params;
    private final String referrerLink;
    private final SendLogsUrlHandler sendLogsUrlHandler;
    private final String link;
    private final Context context;

    public RetrySendLogsClickListener(SendLogsUrlHandler sendLogsUrlHandler, Context context, String link, String referrerLink, Serializable params) {
        this.sendLogsUrlHandler = sendLogsUrlHandler;
        this.context = context;
        this.link = link;
        this.referrerLink = referrerLink;
        this.params = params;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The boolean result of handle is ignored here.
        this.sendLogsUrlHandler.handle(this.context, this.link, this.referrerLink, this.params);
    }
}
