/*
 * Click handler for a backup row's icon. It holds the list adapter and that row's Backup, and
 * passes the Backup to onBackupSelected on the adapter's callbacks.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

final class BackupItemIconClickListener implements View.OnClickListener {
  private final BackupListAdapter adapter;
  private final MRUserDataModel.Backup backup;

  public BackupItemIconClickListener(BackupListAdapter adapter, MRUserDataModel.Backup backup) {
    this.adapter = adapter;
    this.backup = backup;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onBackupSelected(this.backup);
  }
}
