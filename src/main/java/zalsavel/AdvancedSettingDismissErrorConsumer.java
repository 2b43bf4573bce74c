/*
 * Treats each Throwable it receives as a call to hideClearSection on the bound activity and passes
 * the error along. A value that is not a Throwable fails the cast before the activity is reached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingDismissErrorConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingDismissErrorConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        activity.hideClearSection((Throwable) value);
    }
}
