/*
 * RxJava consumer that casts each emitted value to Boolean and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onFlagResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreFlagConsumer implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreFlagConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onFlagResult(this.activity, (Boolean) value);
  }
}
