/*
 * A path selection listener for the download storage screen. Each path chosen in
 * StorageChooserDialog goes as-is to SelectDownloadStorageFragment.selectCustomPath, along with
 * the held fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SelectDownloadStorageFragment;

public final class SelectDownloadPathListener implements StorageChooserDialog.SelectListener {
    private final SelectDownloadStorageFragment fragment;

    public SelectDownloadPathListener(SelectDownloadStorageFragment selectDownloadStorageFragment) {
        this.fragment = selectDownloadStorageFragment;
    }

    @Override
    public final void onPathSelected(String path) {
        SelectDownloadStorageFragment.selectCustomPath(this.fragment, path);
    }
}
