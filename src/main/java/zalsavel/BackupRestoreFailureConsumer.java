/*
 * RxJava consumer that casts each emitted value to Throwable and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreFailureConsumer implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreFailureConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onFailure(this.activity, (Throwable) value);
  }
}
