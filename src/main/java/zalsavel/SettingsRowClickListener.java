package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * A tap on one of the old personalize settings' info rows shows the fragment's shared dialog.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    private final SettingsPersonalizeFragment fragment;

    private SettingsRowClickListener(SettingsPersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    public static SettingsRowClickListener create(SettingsPersonalizeFragment fragment) {
        return new SettingsRowClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.buildDialog().show();
    }
}
