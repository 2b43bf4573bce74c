package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' search check row: the new state is stored.
 */
public final class SearchEnabledListener implements CompoundButton.OnCheckedChangeListener {
    private static final SearchEnabledListener INSTANCE = new SearchEnabledListener();

    public static SearchEnabledListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsPersonalizeFragment.setSearchEnabled(checked);
    }
}
