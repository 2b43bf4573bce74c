/*
 * Shared stateless checked-change listener that forwards the button and its new state to the
 * static onToggleChange without any fragment.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final SettingsToggleListener INSTANCE = new SettingsToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsFragment.onToggleChange(compoundButton, checked);
    }
}
