/*
 * Click handler for the header's action button; each click calls onBackupRequested on the
 * adapter's callbacks field, which is read at click time and not copied at construction.
 */
package zalsavel;

import android.view.View;

final class BackupHeaderActionClickListener implements View.OnClickListener {
  private final BackupHeaderAdapter adapter;

  public BackupHeaderActionClickListener(BackupHeaderAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onBackupRequested();
  }
}
