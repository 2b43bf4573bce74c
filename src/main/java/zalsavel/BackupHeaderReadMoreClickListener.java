/*
 * Click handler for the header's read-more link; each click calls onCancel on the adapter's
 * callbacks, looked up at click time.
 */
package zalsavel;

import android.view.View;

final class BackupHeaderReadMoreClickListener implements View.OnClickListener {
  private final BackupHeaderAdapter adapter;

  public BackupHeaderReadMoreClickListener(BackupHeaderAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.callbacks.onCancel();
  }
}
