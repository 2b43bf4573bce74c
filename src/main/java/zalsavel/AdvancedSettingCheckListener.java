/*
 * Relays check-state changes of a compound button to the activity's onDownloadCheckedChanged. It
 * passes the button and the new checked flag unchanged, so one activity method can serve whichever
 * button this listener is attached to.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

public final class AdvancedSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingCheckListener(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.onDownloadCheckedChanged(button, checked);
    }
}
