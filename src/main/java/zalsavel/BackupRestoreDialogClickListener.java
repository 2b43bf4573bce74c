package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Dialog button listener that forwards the dialog and the index of the pressed button to the
 * activity's static onNoAccountContinue for the captured activity.
 */
public final class BackupRestoreDialogClickListener implements DialogInterface.OnClickListener {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreDialogClickListener(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupRestoreNewActivity.onNoAccountContinue(activity, dialog, which);
    }

}
