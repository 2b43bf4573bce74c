package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class MigrateConfirmDialogListener implements DialogInterface.OnClickListener {
    private final MigrateDataSelectStorageFragment fragment;
    private final String fromPath;
    private final String storageName;
    private final String toPath;

    /**
     * The strings are stored as from path, to path and storage name, and reach startMigration in
     * that order, so callers must pass them in that order.
     */
    public MigrateConfirmDialogListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment, String str, String str2, String str3) {
        this.fragment = migrateDataSelectStorageFragment;
        this.fromPath = str;
        this.toPath = str2;
        this.storageName = str3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MigrateDataSelectStorageFragment.startMigration(this.fragment, this.fromPath, this.toPath, this.storageName, dialogInterface, i);
    }
}
