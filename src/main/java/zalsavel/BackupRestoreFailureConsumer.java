package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Passes each emitted Throwable to onFailure with the captured activity. Other types throw
 * ClassCastException.
 */
public final class BackupRestoreFailureConsumer implements Consumer2 {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreFailureConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onFailure(this.activity, (Throwable) value);
  }
}
