/*
 * Callbacks a backup list reports to: delete or select a backup, cancel, dismiss, refresh and
 * retry.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

public interface BackupCallback {
    void onBackupDeleted(MRUserDataModel.Backup backup);

    void onBackupSelected(MRUserDataModel.Backup backup);

    void onCancel();

    void onDismiss();

    void onRefresh();

    void onRetry();
}
