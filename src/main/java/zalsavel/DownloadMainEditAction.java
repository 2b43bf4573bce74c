package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;

/**
 * Runs when the edit dialog detaches. It keeps both fragment and dialog, so onEditFinished receives
 * the same dialog instance that was shown.
 */
public final class DownloadMainEditAction implements BaseDialogFragment.DetachListener {
    private final DownloadMainFragment fragment;
    private final DownloadEditDialogFragment dialog;

    public DownloadMainEditAction(DownloadMainFragment downloadMainFragment, DownloadEditDialogFragment downloadEditDialogFragment) {
        this.fragment = downloadMainFragment;
        this.dialog = downloadEditDialogFragment;
    }

    @Override
    public final void onFragmentDetached() {
        DownloadMainFragment.onEditFinished(this.fragment, this.dialog);
    }
}
