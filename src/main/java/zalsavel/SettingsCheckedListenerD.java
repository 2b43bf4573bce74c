/*
 * Check-change listener that forwards the button and its new checked state, together with the
 * SettingsFragment it was built with, to the static SettingsFragment.onSwitchD.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckedListenerD implements android.widget.CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment fragment;

    public SettingsCheckedListenerD(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton cb, boolean isChecked) {
        SettingsFragment.onSwitchD(fragment, cb, isChecked);
    }
}
