/*
 * Dialog button listener that forwards the dialog and the pressed button index to
 * DownloadEditDialogFragment.onDeleteConfirmed, together with the fragment captured at
 * construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;

public final class DownloadEditClickListener implements DialogInterface.OnClickListener {
    private final DownloadEditDialogFragment fragment;
    public DownloadEditClickListener(DownloadEditDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadEditDialogFragment.onDeleteConfirmed(this.fragment, dialog, which);
    }
}
