/*
 * A stateless dialog button handler that passes each click, with its button index, to
 * MigrateDataSelectStorageFragment.dismissDialog.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * It keeps no fields, so this one shared instance can serve every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MigrateDataSelectStorageFragment.dismissDialog(dialogInterface, which);
    }
}
