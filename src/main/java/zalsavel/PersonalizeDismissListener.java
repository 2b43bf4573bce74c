package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings dialog's button: it dismisses the dialog.
 */
public final class PersonalizeDismissListener implements DialogInterface.OnClickListener {
    private static final PersonalizeDismissListener INSTANCE = new PersonalizeDismissListener();

    public static PersonalizeDismissListener create() {
        return INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsPersonalizeFragment.dismissDialog(dialogInterface);
    }
}
