package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Runnable that calls the activity's static deleteBackup with the activity and backup captured at
 * construction. Nothing is deleted until whoever holds the runnable runs it.
 */
public final class BackupRestoreRunnable implements Runnable {

    private final BackupRestoreNewActivity activity;
    private final MRUserDataModel.Backup backup;

    public BackupRestoreRunnable(BackupRestoreNewActivity activity, MRUserDataModel.Backup backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public final void run() {
        BackupRestoreNewActivity.deleteBackup(activity, backup);
    }

}
