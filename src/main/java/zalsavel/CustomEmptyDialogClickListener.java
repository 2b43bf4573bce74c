/*
 * Dialog button listener that hands the dialog and the pressed button index to
 * DownloadCustomEmptyHolder.confirmDelete for its holder. What each button does is decided there.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class CustomEmptyDialogClickListener implements DialogInterface.OnClickListener {
    private final DownloadCustomEmptyHolder holder;

    public CustomEmptyDialogClickListener(DownloadCustomEmptyHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DownloadCustomEmptyHolder.confirmDelete(holder, dialog, which);
    }

}
