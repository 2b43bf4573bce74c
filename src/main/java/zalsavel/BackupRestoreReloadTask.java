/*
 * Runnable that calls BackupRestoreNewActivity.reload with the captured activity, so a reload can
 * be passed to any API that takes a Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreReloadTask implements Runnable {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreReloadTask(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    BackupRestoreNewActivity.reload(this.activity);
  }
}
