/*
 * Routes a dialog button press to the static DownloadAdvancedSettingActivity.onClearConfirmed,
 * along with the bound activity, the dialog and the which code. Deciding which button was pressed
 * is left to that method.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

public final class AdvancedSettingDialogClickListener implements DialogInterface.OnClickListener {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingDialogClickListener(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadAdvancedSettingActivity.onClearConfirmed(activity, dialog, which);
    }
}
