/*
 * A deferred permission callback for the migration screen. It forwards the requested permissions,
 * the resulting permissions and the granted flag, unchanged and in that order, to
 * MigrateDataSelectStorageFragment.onDirectoryPicked for the fragment supplied at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

public final class MigrateStorageSelectionListener implements BaseFragment.DeferredPermissionCallback {
    private final MigrateDataSelectStorageFragment fragment;

    public MigrateStorageSelectionListener(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment) {
        this.fragment = migrateDataSelectStorageFragment;
    }

    @Override
    public final void onPermissionsResult(String[] requestedPermissions, String[] permissions, boolean granted) {
        MigrateDataSelectStorageFragment.onDirectoryPicked(this.fragment, requestedPermissions, permissions, granted);
    }
}
