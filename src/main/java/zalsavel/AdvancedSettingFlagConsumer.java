/*
 * Combines a flag fixed at construction with each Boolean emission and passes both, plus the
 * activity, to the static updateDownloadQueue. Building two consumers lets the same stream be
 * driven with either flag value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingFlagConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;
    private final boolean flag;

    public AdvancedSettingFlagConsumer(DownloadAdvancedSettingActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.updateDownloadQueue(activity, flag, (Boolean) value);
    }
}
