/*
 * RxJava consumer that casts each emitted value to Boolean and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onBooleanResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreBoolConsumer implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreBoolConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onBooleanResult(this.activity, (Boolean) value);
  }
}
