/*
 * RxJava consumer that casts each emitted value to Throwable and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorConsumer2 implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreErrorConsumer2(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onError(this.activity, (Throwable) value);
  }
}
