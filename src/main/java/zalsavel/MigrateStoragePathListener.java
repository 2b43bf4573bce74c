/*
 * Connects StorageChooserDialog's path selection to the migration screen. The chosen path string
 * goes unchanged to MigrateDataSelectStorageFragment.onPathSelected, along with the held fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class MigrateStoragePathListener implements StorageChooserDialog.SelectListener {
    private final MigrateDataSelectStorageFragment fragment;

    public MigrateStoragePathListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment) {
        this.fragment = migrateDataSelectStorageFragment;
    }

    @Override
    public final void onPathSelected(String path) {
        MigrateDataSelectStorageFragment.onPathSelected(this.fragment, path);
    }
}
