package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' auto-start check row: the new state is stored.
 */
public final class AutoStartListener implements CompoundButton.OnCheckedChangeListener {
    private static final AutoStartListener INSTANCE = new AutoStartListener();

    public static AutoStartListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        DeviceInfo.setAutoStart(checked);
    }
}
