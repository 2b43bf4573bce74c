/*
 * Check-change listener that forwards the button and its new checked state, together with the
 * SettingsFragment it was built with, to the static SettingsFragment.onSwitchB.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckedListenerB implements android.widget.CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment fragment;

    public SettingsCheckedListenerB(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton cb, boolean isChecked) {
        SettingsFragment.onSwitchB(fragment, cb, isChecked);
    }
}
