/*
 * Wires the required-update dialog's buttons once the dialog is shown. The positive button opens
 * NewVersionActivity through InstallUpdateClickListener, and the negative button opens
 * backup/restore through BackupRestoreClickListener.
 */
package zalsavel;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final BaseActivity activity;
    private final PageFlags updateInfo;

    public UpdateDialogShowListener(AlertDialog dialog, BaseActivity activity, PageFlags updateInfo) {
        this.dialog = dialog;
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -1 is the positive button, -2 the negative one
        View button = dialog.getButton(-1);
        // Buttons exist only after show and are null when not defined. A View listener set
        // directly replaces the builder's handling, so pressing it does not dismiss the
        // non-cancelable dialog.
        if (button != null) {
            button.setOnClickListener(new InstallUpdateClickListener(activity, updateInfo));
        }
        View negBtn = dialog.getButton(-2);
        if (negBtn != null) {
            negBtn.setOnClickListener(new BackupRestoreClickListener(activity));
        }
    }
}
