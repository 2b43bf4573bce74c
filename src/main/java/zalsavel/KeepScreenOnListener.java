package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' keep-screen-on check row: the new state is stored.
 */
public final class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsPersonalizeFragment fragment;

    private KeepScreenOnListener(SettingsPersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    public static KeepScreenOnListener create(SettingsPersonalizeFragment fragment) {
        return new KeepScreenOnListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsPersonalizeFragment.setKeepScreenOn(checked);
    }
}
