/*
 * Dialog click listener that binds a SettingsDownloadActivity and a boolean chosen at
 * construction. Each click forwards both, with the dialog and the button index, to the static
 * handleAccountDialog.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

public final class DownloadDialogFlagListener implements DialogInterface.OnClickListener {
    private final SettingsDownloadActivity activity;
    /**
     * Set once, so it stays the same for every click.
     */
    private final boolean checked;

    public DownloadDialogFlagListener(SettingsDownloadActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsDownloadActivity.handleAccountDialog(this.activity, this.checked, dialogInterface, which);
    }
}
