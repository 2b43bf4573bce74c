/*
 * Detach listener that, when the dialog detaches, calls DownloadEmptyFragment.reloadData with the
 * fragment captured at construction; it keeps no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyFragment;

public final class DownloadEmptyDeleteAction implements BaseDialogFragment.DetachListener {
    private final DownloadEmptyFragment fragment;

    public DownloadEmptyDeleteAction(DownloadEmptyFragment downloadEmptyFragment) {
        this.fragment = downloadEmptyFragment;
    }

    @Override
    public final void onFragmentDetached() {
        DownloadEmptyFragment.reloadData(this.fragment);
    }
}
