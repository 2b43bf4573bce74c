/*
 * Stateless shared consumer that casts each value to Throwable and passes it to the static
 * BackupRestoreNewActivity.showErrorToast; it captures no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorToast implements Consumer {
  public static final BackupRestoreErrorToast INSTANCE;

  static {
    INSTANCE = new BackupRestoreErrorToast();
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.showErrorToast((Throwable) value);
  }
}
