/*
 * Dialog click listener that holds an activity and a Runnable. Every click is forwarded, together
 * with the dialog and the clicked button id, to BackupRestoreNewActivity.onDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreDialogClickListener2 implements DialogInterface.OnClickListener {
  private final BackupRestoreNewActivity activity;
  private final Runnable action;

  public BackupRestoreDialogClickListener2(BackupRestoreNewActivity activity, Runnable action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    BackupRestoreNewActivity.onDialogClick(this.activity, this.action, dialog, which);
  }
}
