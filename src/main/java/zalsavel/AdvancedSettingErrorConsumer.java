package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

/**
 * Error callback that hands the Throwable to finishAfterError on the settings activity.
 */
public final class AdvancedSettingErrorConsumer implements Consumer2 {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingErrorConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.finishAfterError(activity, (Throwable) value);
    }
}
