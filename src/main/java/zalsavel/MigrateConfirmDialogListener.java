/*
 * A dialog button handler that captures a migration's source path, target path and storage name.
 * On click it passes them, with the dialog and button index, to
 * MigrateDataSelectStorageFragment.startMigration.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class MigrateConfirmDialogListener implements DialogInterface.OnClickListener {
    private final MigrateDataSelectStorageFragment fragment;
    private final String fromPath;
    private final String storageName;
    private final String toPath;

    public MigrateConfirmDialogListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment, String fromPath, String toPath, String storageName) {
        this.fragment = migrateDataSelectStorageFragment;
        this.fromPath = fromPath;
        this.toPath = toPath;
        this.storageName = storageName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The captured values are fixed at construction, so each confirmation needs its own
        // listener.
        MigrateDataSelectStorageFragment.startMigration(this.fragment, this.fromPath, this.toPath, this.storageName, dialogInterface, i);
    }
}
