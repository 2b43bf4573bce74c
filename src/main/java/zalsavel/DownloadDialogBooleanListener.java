/*
 * Dialog click listener that binds a SettingsDownloadActivity and a boolean fixed at construction.
 * Each click forwards both, together with the dialog and the clicked button index, to the static
 * applyDownloadSetting.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

public final class DownloadDialogBooleanListener implements DialogInterface.OnClickListener {
    private final SettingsDownloadActivity activity;
    /**
     * Captured once, so every click on this listener reports the same value.
     */
    private final boolean checked;

    public DownloadDialogBooleanListener(SettingsDownloadActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsDownloadActivity.applyDownloadSetting(this.activity, this.checked, dialogInterface, which);
    }
}
