/*
 * A deferred permission callback for the download storage screen. It forwards the requested
 * permission array, the granted permission array and the overall granted flag, unchanged and in
 * that order, to SelectDownloadStorageFragment.showDirectoryPicker for the fragment given at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SelectDownloadStorageFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

public final class DownloadStorageSelectionListener implements BaseFragment.DeferredPermissionCallback {
    private final SelectDownloadStorageFragment fragment;

    public DownloadStorageSelectionListener(SelectDownloadStorageFragment selectDownloadStorageFragment) {
        this.fragment = selectDownloadStorageFragment;
    }

    @Override
    public final void onPermissionsResult(String[] permissions, String[] grantedPermissions, boolean permissionGranted) {
        SelectDownloadStorageFragment.showDirectoryPicker(this.fragment, permissions, grantedPermissions, permissionGranted);
    }
}
