/*
 * Checked-change listener holding one SettingsFragment. Each toggle is forwarded, with the button
 * and its new checked state, to the static SettingsFragment.onSwitchChange.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsFragment fragment;

    public SettingsSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsFragment.onSwitchChange(this.fragment, compoundButton, checked);
    }
}
