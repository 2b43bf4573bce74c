package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerSetting;

/**
 * Cancel button of the old viewer's settings dialog: tells the viewer nothing was applied.
 */
public final class SettingCancelListener implements DialogInterface.OnClickListener {
    private final MDPhotoViewerSetting setting;

    private SettingCancelListener(MDPhotoViewerSetting setting) {
        this.setting = setting;
    }

    public static DialogInterface.OnClickListener create(MDPhotoViewerSetting setting) {
        return new SettingCancelListener(setting);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.setting.listener.onSettingsCancelled();
    }
}
