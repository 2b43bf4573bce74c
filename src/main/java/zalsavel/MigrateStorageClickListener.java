/*
 * A view click handler that calls MigrateDataSelectStorageFragment.onManualSelectClicked with the
 * held fragment and the clicked view. It keeps no other state.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

public final class MigrateStorageClickListener implements View.OnClickListener {
    private final MigrateDataSelectStorageFragment fragment;

    public MigrateStorageClickListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment) {
        this.fragment = migrateDataSelectStorageFragment;
    }

    @Override
    public final void onClick(View view) {
        MigrateDataSelectStorageFragment.onManualSelectClicked(this.fragment, view);
    }
}
