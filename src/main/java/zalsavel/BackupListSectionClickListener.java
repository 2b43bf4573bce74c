/*
 * Click handler for the legacy row's action button; each click calls onDismiss on the list
 * adapter's callbacks.
 */
package zalsavel;

import android.view.View;

final class BackupListSectionClickListener implements View.OnClickListener {
  private final BackupListAdapter adapter;

  public BackupListSectionClickListener(BackupListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onDismiss();
  }
}
