/*
 * Dialog detach listener that calls the captured fragment's own reload method once the dialog
 * fragment reports that it has detached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DialogDismissListener7 implements BaseDialogFragment.DetachListener {

    private final DownloadDetailFragment fragment;

    public DialogDismissListener7(DownloadDetailFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onFragmentDetached() {
        fragment.reload();
    }
}
