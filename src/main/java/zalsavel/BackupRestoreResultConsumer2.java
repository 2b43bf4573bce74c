package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * Stateless shared instance that forwards each Boolean to onResult, without an activity.
 */
public final class BackupRestoreResultConsumer2 implements Consumer2 {
  public static final BackupRestoreResultConsumer2 INSTANCE;

  static {
    INSTANCE = new BackupRestoreResultConsumer2();
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onResult((Boolean) value);
  }
}
