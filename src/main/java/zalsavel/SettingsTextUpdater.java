/*
 * Runnable that binds a SettingsFragment and a TextView. When run, it asks the static
 * updateSizeText to refresh that view, so it can be posted for later execution.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsTextUpdater implements Runnable {
    private final SettingsFragment fragment;
    private final TextView view;

    public SettingsTextUpdater(SettingsFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.view = textView;
    }

    @Override
    public final void run() {
        SettingsFragment.updateSizeText(this.fragment, this.view);
    }
}
