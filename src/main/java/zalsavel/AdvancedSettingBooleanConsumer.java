package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

/**
 * Success callback that passes the emitted Boolean to onClearSucceeded on the settings activity.
 */
public final class AdvancedSettingBooleanConsumer implements Consumer2 {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingBooleanConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.onClearSucceeded(activity, (Boolean) value);
    }
}
