/*
 * Delivers each MangaSpecificData emission to the bound activity's showMangaData. The value must
 * be a MangaSpecificData instance; otherwise the cast throws ClassCastException before the
 * activity is called.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingMangaConsumer implements Consumer {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingMangaConsumer(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        activity.showMangaData((MangaSpecificData) value);
    }
}
