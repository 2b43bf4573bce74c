package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Passes each emitted Boolean to onBooleanResult with the captured activity. A non-Boolean throws
 * ClassCastException.
 */
public final class BackupRestoreBoolConsumer implements Consumer2 {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreBoolConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onBooleanResult(this.activity, (Boolean) value);
  }
}
