/*
 * Dialog click listener that binds a SettingsFragment and a boolean fixed at construction. Each
 * click forwards both, with the dialog and the button index, to the static handleDialogFlag.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsDialogFlagListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;
    private final boolean flag;

    public SettingsDialogFlagListener(SettingsFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.handleDialogFlag(this.fragment, this.flag, dialogInterface, i);
    }
}
