package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerSetting;

/**
 * OK button of the old viewer's settings dialog: hands the changed mode and direction to the viewer.
 */
public final class SettingPositiveListener implements DialogInterface.OnClickListener {
    private final MDPhotoViewerSetting setting;

    private SettingPositiveListener(MDPhotoViewerSetting setting) {
        this.setting = setting;
    }

    public static DialogInterface.OnClickListener create(MDPhotoViewerSetting setting) {
        return new SettingPositiveListener(setting);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.setting.applyChanges();
    }
}
