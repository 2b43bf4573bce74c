/*
 * View click listener that holds an activity and a SubscriptionStatus, and passes both, together
 * with the clicked view, to BackupRestoreNewActivity.onItemClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreItemClickListener implements View.OnClickListener {
  private final BackupRestoreNewActivity activity;
  private final SubscriptionStatus status;

  public BackupRestoreItemClickListener(BackupRestoreNewActivity activity, SubscriptionStatus status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void onClick(View view) {
    BackupRestoreNewActivity.onItemClick(this.activity, this.status, view);
  }
}
