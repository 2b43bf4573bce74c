/*
 * Dialog button listener that forwards the dialog and the pressed button to
 * SettingsFragment.onDialogClick, along with the fragment and the enabled flag fixed when it was
 * built.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    private final SettingsFragment fragment;
    private final boolean enabled;

    public SettingsDialogListener(SettingsFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        SettingsFragment.onDialogClick(fragment, enabled, dialog, whichButton);
    }
}
