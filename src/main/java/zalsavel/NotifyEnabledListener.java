package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' notification check row: the new state is stored.
 */
public final class NotifyEnabledListener implements CompoundButton.OnCheckedChangeListener {
    private static final NotifyEnabledListener INSTANCE = new NotifyEnabledListener();

    public static NotifyEnabledListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsPersonalizeFragment.setNotifyEnabled(checked);
    }
}
