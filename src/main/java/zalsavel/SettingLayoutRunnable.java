package zalsavel;

import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerSetting;

/**
 * Posted once the old viewer's settings dialog is built: shows the mode and direction the viewer
 * stored in the setting's fields; the direction rows are enabled in horizontal mode only.
 */
public final class SettingLayoutRunnable implements Runnable {
    private final MDPhotoViewerSetting setting;

    public SettingLayoutRunnable(MDPhotoViewerSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void run() {
        this.setting.setReadingMode(this.setting.horizontalMode);
        this.setting.setReadingDirection(this.setting.leftToRight);
        this.setting.setDirectionEnabled(this.setting.horizontalMode);
    }
}
