/*
 * Checked-change listener that holds a SettingsFragment. Each toggle is forwarded, with the button
 * and its new checked state, to the static SettingsFragment.onCheckedChange.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsFragment fragment;

    public SettingsCheckedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsFragment.onCheckedChange(this.fragment, compoundButton, checked);
    }
}
