package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Stateless shared instance. Each Throwable goes to showErrorToast, with no activity captured.
 */
public final class BackupRestoreErrorToast implements Consumer2 {
  public static final BackupRestoreErrorToast INSTANCE;

  static {
    INSTANCE = new BackupRestoreErrorToast();
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.showErrorToast((Throwable) value);
  }
}
