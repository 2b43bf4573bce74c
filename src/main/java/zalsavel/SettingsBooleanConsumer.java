/*
 * Rx Consumer bound to one SettingsFragment. Each value is cast to Boolean and passed with that
 * fragment to the static updateSwitch, so a non-Boolean item throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsBooleanConsumer implements Consumer {
    private final SettingsFragment fragment;

    public SettingsBooleanConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        SettingsFragment.updateSwitch(this.fragment, (Boolean) obj);
    }
}
