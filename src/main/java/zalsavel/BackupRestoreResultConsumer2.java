/*
 * Stateless shared consumer that casts each value to Boolean and passes it to the static
 * BackupRestoreNewActivity.onResult; it captures no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreResultConsumer2 implements Consumer {
  public static final BackupRestoreResultConsumer2 INSTANCE;

  static {
    INSTANCE = new BackupRestoreResultConsumer2();
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onResult((Boolean) value);
  }
}
