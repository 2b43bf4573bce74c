/*
 * Stateless shared consumer that casts each value to Throwable and passes it to the static
 * BackupRestoreNewActivity.logError; it captures no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorLogger implements Consumer {
  public static final BackupRestoreErrorLogger INSTANCE;

  static {
    INSTANCE = new BackupRestoreErrorLogger();
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.logError((Throwable) value);
  }
}
