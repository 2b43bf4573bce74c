/*
 * Dialog click listener that forwards the dialog interface and the clicked button or item index,
 * with the stored RecentSourceDialog, to RecentSourceDialog.onDismissClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;

public final class RecentSourceClickListener2 implements DialogInterface.OnClickListener {
	private final RecentSourceDialog dialog;

	public RecentSourceClickListener2(RecentSourceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		RecentSourceDialog.onDismissClick(dialog, dialogInterface, i);
	}
}
