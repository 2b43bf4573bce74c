/*
 * A checked-change listener for a compound button. Each toggle forwards the button and its new
 * checked state to SettingsDownloadActivity.syncFavoriteSwitch for the activity given at
 * construction.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

public final class SettingsDownloadCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsDownloadActivity activity;

    public SettingsDownloadCheckedListener(SettingsDownloadActivity settingsDownloadActivity) {
        this.activity = settingsDownloadActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsDownloadActivity.syncFavoriteSwitch(this.activity, compoundButton, isChecked);
    }
}
