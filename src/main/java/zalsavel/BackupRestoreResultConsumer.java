package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Passes the restore result to onRestoreSuccess. The value must be a Boolean, or the cast fails.
 */
public final class BackupRestoreResultConsumer implements Consumer2 {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreResultConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BackupRestoreNewActivity.onRestoreSuccess(activity, (Boolean) result);
    }

}
