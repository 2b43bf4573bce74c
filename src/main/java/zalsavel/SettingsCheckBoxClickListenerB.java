/*
 * Click listener that holds one SettingsFragment and CheckBox and, ignoring the clicked view,
 * calls showThemeConfirmDialog with that box and false, where SettingsCheckBoxClickListener passes
 * true.
 */
package zalsavel;

import android.view.View;
import android.widget.CheckBox;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckBoxClickListenerB implements View.OnClickListener {

    private final SettingsFragment fragment;
    private final android.widget.CheckBox box;

    public SettingsCheckBoxClickListenerB(SettingsFragment fragment, android.widget.CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public final void onClick(View v) {
        fragment.showThemeConfirmDialog(box, false);
    }
}
