/*
 * Merges two Boolean results into one value through
 * DownloadAdvancedSettingActivity.combineResults. It is a stateless BiFunction shared through
 * INSTANCE, and both arguments must be Boolean or the casts throw.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.BiFunction;

public final class AdvancedSettingCombiner implements BiFunction {
    public final static AdvancedSettingCombiner INSTANCE = new AdvancedSettingCombiner();

    @Override
    public final Object apply(Object first, Object second) {
        return DownloadAdvancedSettingActivity.combineResults((Boolean)first, (Boolean)second);
    }
}
