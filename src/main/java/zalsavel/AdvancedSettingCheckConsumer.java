/*
 * Rx consumer that ignores the Boolean it gets, null included, and calls superFinish on the
 * activity passed to its constructor.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingCheckConsumer implements Consumer<Boolean> {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingCheckConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean checked) {
        this.activity.superFinish();
    }
}
