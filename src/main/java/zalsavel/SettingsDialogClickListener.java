/*
 * Dialog click listener bound to one SettingsFragment. Each click passes that fragment, the dialog
 * and the clicked button index to the static handleDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;

    public SettingsDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.handleDialogClick(this.fragment, dialogInterface, i);
    }
}
