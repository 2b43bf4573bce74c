package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Passes each emitted Throwable to displayError with the captured activity. Other types throw
 * ClassCastException.
 */
public final class BackupRestoreErrorDisplay implements Consumer2 {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreErrorDisplay(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.displayError(this.activity, (Throwable) value);
  }
}
