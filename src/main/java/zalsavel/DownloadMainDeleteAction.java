/*
 * Detach listener holding the main download fragment; whenever the dialog detaches, it calls
 * DownloadMainFragment.onSearchDismissed on that fragment and keeps no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

public final class DownloadMainDeleteAction implements BaseDialogFragment.DetachListener {
    private final DownloadMainFragment fragment;

    public DownloadMainDeleteAction(DownloadMainFragment downloadMainFragment) {
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void onFragmentDetached() {
        DownloadMainFragment.onSearchDismissed(this.fragment);
    }
}
