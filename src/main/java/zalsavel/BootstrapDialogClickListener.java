/*
 * Dialog button listener that forwards the clicked dialog, the button id and the Runnable captured
 * at construction to BootstrapActivity.runOnRetryClick, leaving all handling to that static
 * method.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapDialogClickListener implements DialogInterface.OnClickListener {
    private final Runnable runnable;

    public BootstrapDialogClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BootstrapActivity.runOnRetryClick(this.runnable, dialog, which);
    }
}
