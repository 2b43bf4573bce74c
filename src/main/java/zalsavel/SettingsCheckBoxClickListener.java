/*
 * Click listener that holds one SettingsFragment and CheckBox and, ignoring the clicked view,
 * calls showThemeConfirmDialog with that box and true, where SettingsCheckBoxClickListenerB passes
 * false.
 */
package zalsavel;

import android.view.View;
import android.widget.CheckBox;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckBoxClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;
    private final android.widget.CheckBox box;

    public SettingsCheckBoxClickListener(SettingsFragment fragment, android.widget.CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public final void onClick(View v) {
        fragment.showThemeConfirmDialog(box, true);
    }
}
