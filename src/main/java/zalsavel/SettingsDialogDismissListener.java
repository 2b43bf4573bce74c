/*
 * Shared stateless dialog click listener. Each click passes only the dialog and the button index
 * to the static onDialogDismiss; no fragment is involved.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsDialogDismissListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogDismissListener INSTANCE = new SettingsDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.onDialogDismiss(dialogInterface, i);
    }
}
