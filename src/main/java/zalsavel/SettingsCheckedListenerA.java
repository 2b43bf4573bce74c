/*
 * Check-change listener that forwards the button and its new checked state, together with the
 * SettingsFragment it was built with, to the static SettingsFragment.onSwitchA.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckedListenerA implements android.widget.CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment fragment;

    public SettingsCheckedListenerA(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton cb, boolean isChecked) {
        SettingsFragment.onSwitchA(fragment, cb, isChecked);
    }
}
