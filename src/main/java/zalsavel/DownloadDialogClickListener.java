/*
 * Dialog click listener holding one SettingsDownloadActivity. Each click passes that activity, the
 * dialog and the button index to the static enableFavoriteAutoDownload handler, which does the
 * work.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    private final SettingsDownloadActivity activity;

    public DownloadDialogClickListener(SettingsDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsDownloadActivity.enableFavoriteAutoDownload(this.activity, dialogInterface, which);
    }
}
