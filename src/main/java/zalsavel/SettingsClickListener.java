/*
 * Click listener that passes the clicked view and the SettingsFragment captured at construction to
 * the static SettingsFragment.onSettingsItemClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onSettingsItemClick(fragment, view);
    }
}
