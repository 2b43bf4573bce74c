/*
 * Hands each Boolean emission, along with the activity captured at construction, to the static
 * DownloadAdvancedSettingActivity.onClearSucceeded. A non-Boolean value fails the cast with
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingBooleanConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingBooleanConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.onClearSucceeded(activity, (Boolean) value);
    }
}
