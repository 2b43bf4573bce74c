/*
 * Forwards every checked-state change of a compound button, with the button and its new state, to
 * the held activity's onDeleteCheckedChanged.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

public final class AdvancedSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity set once in the constructor; it receives every change.
     */
    private final DownloadAdvancedSettingActivity activity;

    public AdvancedSettingCheckedListener(DownloadAdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.activity.onDeleteCheckedChanged(compoundButton, checked);
    }
}
