/*
 * Checked-change listener that holds a SettingsDownloadActivity. It forwards each toggle, with the
 * button and its new checked state, to the static syncDownloadSwitch.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

public final class DownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsDownloadActivity activity;

    public DownloadSwitchListener(SettingsDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsDownloadActivity.syncDownloadSwitch(this.activity, compoundButton, checked);
    }
}
