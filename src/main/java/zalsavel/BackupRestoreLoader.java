/*
 * Stateless shared Callable whose call returns BackupRestoreNewActivity.load() and lets any
 * exception from it propagate.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import java.util.concurrent.Callable;

public final class BackupRestoreLoader implements Callable {
  public static final BackupRestoreLoader INSTANCE;

  static {
    INSTANCE = new BackupRestoreLoader();
  }

  @Override
  public Object call() throws Exception {
    return BackupRestoreNewActivity.load();
  }
}
