/*
 * Dialog detach listener that calls DownloadDetailFragment.refresh on the captured fragment once
 * the dialog fragment reports that it has detached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DialogCancelListener implements BaseDialogFragment.DetachListener {

    private final DownloadDetailFragment fragment;

    public DialogCancelListener(DownloadDetailFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onFragmentDetached() {
        DownloadDetailFragment.refresh(fragment);
    }
}
