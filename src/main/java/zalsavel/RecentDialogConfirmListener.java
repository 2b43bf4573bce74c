/*
 * Detach listener that calls RecentFragment.reloadFromCache on the captured fragment once the
 * dialog fragment it is registered with detaches.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;

public final class RecentDialogConfirmListener implements BaseDialogFragment.DetachListener {
    private final RecentFragment fragment;

    public RecentDialogConfirmListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDetached() {
        RecentFragment.reloadFromCache(this.fragment);
    }
}
