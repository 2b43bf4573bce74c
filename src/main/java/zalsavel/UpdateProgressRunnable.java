/*
 * Updates the send-logs loading dialog to show the sending-log text plus the progress; for
 * example, progress 42 gives the text, a new line and 42%.
 */
package zalsavel;

import android.app.Dialog;
import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class UpdateProgressRunnable implements Runnable {
    private final BaseActivity activity;
    private final Context context;
    private final long progress;

    public UpdateProgressRunnable(BaseActivity activity, Context context, long progress) {
        this.activity = activity;
        this.context = context;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The same message is passed to createLoadingDialog and also set below; the returned
        // dialog is updated only when it is a HudDialog.
        Dialog dialog = this.activity.createLoadingDialog(null, this.context.getString(com.zalsavel.mangarock.android.app.R.string.common_sending_log) + "\n" + this.progress + "%", false);
        HudDialog hud = null;
        if (dialog instanceof HudDialog) {
            hud = (HudDialog) dialog;
        }
        if (hud != null) {
            String message = this.context.getString(com.zalsavel.mangarock.android.app.R.string.common_sending_log) + "\n" + this.progress + "%";
            // A HudDialog without a message view is left unchanged.
            if (hud.messageView != null) {
                hud.messageView.setText(message);
            }
        }
    }
}
