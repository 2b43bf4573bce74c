/*
 * RxJava consumer that casts each emitted value to a raw List and passes it, with the captured
 * activity, to BackupRestoreNewActivity.onBackupList; the cast does not check element types.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class BackupRestoreListConsumer implements Consumer {
  private final BackupRestoreNewActivity activity;

  public BackupRestoreListConsumer(BackupRestoreNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    BackupRestoreNewActivity.onBackupList(this.activity, (List) value);
  }
}
