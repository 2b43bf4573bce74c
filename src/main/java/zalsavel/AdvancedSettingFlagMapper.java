/*
 * Maps each Boolean emission to whatever DownloadAdvancedSettingActivity.canRemoveManga returns
 * for the bound activity and the flag fixed at construction. That returned object becomes the
 * downstream value, so its type is decided by that method.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Function;

public final class AdvancedSettingFlagMapper implements Function {
    private final DownloadAdvancedSettingActivity activity;
    private final boolean flag;

    public AdvancedSettingFlagMapper(DownloadAdvancedSettingActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object value) {
        return DownloadAdvancedSettingActivity.canRemoveManga(activity, flag, (Boolean) value);
    }
}
