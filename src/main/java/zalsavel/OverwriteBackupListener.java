package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.BackupRestoreActivity;

/**
 * Positive button of the overwrite warning: the user accepted replacing the newer server backup.
 */
public final class OverwriteBackupListener implements DialogInterface.OnClickListener {
    private final BackupRestoreActivity activity;

    private OverwriteBackupListener(BackupRestoreActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(BackupRestoreActivity activity) {
        return new OverwriteBackupListener(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.performBackup();
    }
}
