/*
 * RxJava consumer that casts each emitted value to Boolean and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onProgress.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreProgressConsumer implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreProgressConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onProgress(this.activity, (Boolean) value);
  }
}
