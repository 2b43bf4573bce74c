package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

/**
 * Runs when the dialog detaches and reloads the list of the new-updates fragment.
 */
public final class NewUpdatesConfirmListener implements BaseDialogFragment.DetachListener {
    private final FavoriteNewUpdatesFragment fragment;

    public NewUpdatesConfirmListener(FavoriteNewUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDetached() {
        FavoriteNewUpdatesFragment.refreshList(fragment);
    }
}
