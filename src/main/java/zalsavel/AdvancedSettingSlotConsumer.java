/*
 * Feeds each DownloadSelection emission, paired with the bound activity, to the static
 * DownloadAdvancedSettingActivity.onClearSizeLoaded. A value of any other type fails the cast
 * before the handler runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingSlotConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingSlotConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.onClearSizeLoaded(activity, (DownloadSelection) value);
    }
}
