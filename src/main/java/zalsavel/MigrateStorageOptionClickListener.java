/*
 * A view click handler tied to one storage entry. It keeps the fragment and a StorageInfo, and on
 * each tap passes both, with the clicked view, to
 * MigrateDataSelectStorageFragment.onStorageClicked, so each storage row gets its own instance.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class MigrateStorageOptionClickListener implements View.OnClickListener {
    private final MigrateDataSelectStorageFragment fragment;
    private final MigrateDataSelectStorageFragment.StorageInfo option;

    public MigrateStorageOptionClickListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment, MigrateDataSelectStorageFragment.StorageInfo storageInfo) {
        this.fragment = migrateDataSelectStorageFragment;
        this.option = storageInfo;
    }

    @Override
    public final void onClick(View view) {
        MigrateDataSelectStorageFragment.onStorageClicked(this.fragment, this.option, view);
    }
}
