/*
 * RxJava consumer that casts each emitted value to Throwable and passes it, with the captured
 * activity, to BackupRestoreNewActivity.handleFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreFailureHandler implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreFailureHandler(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.handleFailure(this.activity, (Throwable) value);
  }
}
