/*
 * Click handler for a backup row's action button. It holds the list adapter and that row's Backup,
 * and each click passes the Backup to onBackupDeleted on the adapter's callbacks.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

final class BackupItemRestoreClickListener implements View.OnClickListener {
  private final BackupListAdapter adapter;
  private final MRUserDataModel.Backup backup;

  public BackupItemRestoreClickListener(BackupListAdapter adapter, MRUserDataModel.Backup backup) {
    this.adapter = adapter;
    this.backup = backup;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onBackupDeleted(this.backup);
  }
}
