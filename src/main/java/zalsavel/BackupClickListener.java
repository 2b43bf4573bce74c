/*
 * Click listener that forwards every click to the refresh callback held by its owning
 * BackupListAdapter.
 */
package zalsavel;

import android.view.View;

final class BackupClickListener implements View.OnClickListener {
    private final BackupListAdapter parent;

    public BackupClickListener(BackupListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.callbacks.onRefresh();
    }
}
