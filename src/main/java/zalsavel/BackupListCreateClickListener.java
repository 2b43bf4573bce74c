package zalsavel;

import android.view.View;

/**
 * Bound to the header's read-more link. Clicks call callbacks.onCancel().
 */
final class BackupListCreateClickListener implements View.OnClickListener {
  private final BackupListAdapter adapter;

  public BackupListCreateClickListener(BackupListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onCancel();
  }
}
