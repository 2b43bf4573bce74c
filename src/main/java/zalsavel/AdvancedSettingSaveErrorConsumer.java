/*
 * Passes each Throwable to the bound activity's logFavoriteCheckError. Nothing else happens on
 * this path, so any further recovery has to come from that method.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingSaveErrorConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingSaveErrorConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        activity.logFavoriteCheckError((Throwable) value);
    }
}
