/*
 * Detach listener that holds both the empty-downloads fragment and its edit dialog, so that when
 * the dialog detaches, DownloadEmptyFragment.onEditResult receives the same dialog instance that
 * was shown.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit.DownloadEmptyEditDialogFragment;

public final class DownloadEmptyEditAction implements BaseDialogFragment.DetachListener {
    private final DownloadEmptyFragment fragment;
    private final DownloadEmptyEditDialogFragment dialog;

    public DownloadEmptyEditAction(DownloadEmptyFragment downloadEmptyFragment, DownloadEmptyEditDialogFragment downloadEmptyEditDialogFragment) {
        this.fragment = downloadEmptyFragment;
        this.dialog = downloadEmptyEditDialogFragment;
    }

    @Override
    public final void onFragmentDetached() {
        // Both captured references are passed on as they are, including null, with no check here.
        DownloadEmptyFragment.onEditResult(this.fragment, this.dialog);
    }
}
