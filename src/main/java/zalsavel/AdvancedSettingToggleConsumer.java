/*
 * Hands each Boolean emission to DownloadAdvancedSettingActivity.ignoreResult. Being stateless, it
 * is shared through the single INSTANCE rather than created per subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingToggleConsumer implements Consumer {
    public final static AdvancedSettingToggleConsumer INSTANCE = new AdvancedSettingToggleConsumer();

    @Override
    public final void accept(Object value) {
        DownloadAdvancedSettingActivity.ignoreResult((Boolean)value);
    }
}
