package zalsavel;

import android.view.View;

/**
 * Bound to the header action button. Clicks call callbacks.onRetry().
 */
final class BackupListActionClickListener implements View.OnClickListener {
  private final BackupListAdapter adapter;

  public BackupListActionClickListener(BackupListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onRetry();
  }
}
