/*
 * Click listener that binds a SelectDownloadStorageFragment to one StorageInfo option. Each click
 * on the option's view forwards the fragment, the option and the clicked view to the static
 * selectStorage.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SelectDownloadStorageFragment;

public final class StorageOptionClickListener implements View.OnClickListener {
    private final SelectDownloadStorageFragment fragment;
    private final SelectDownloadStorageFragment.StorageInfo option;

    public StorageOptionClickListener(SelectDownloadStorageFragment fragment, SelectDownloadStorageFragment.StorageInfo option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        SelectDownloadStorageFragment.selectStorage(this.fragment, this.option, view);
    }
}
