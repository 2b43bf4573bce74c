package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' auto-update check row: the new state is stored.
 */
public final class AutoUpdateListener implements CompoundButton.OnCheckedChangeListener {
    private static final AutoUpdateListener INSTANCE = new AutoUpdateListener();

    public static AutoUpdateListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsPersonalizeFragment.setAutoUpdate(checked);
    }
}
