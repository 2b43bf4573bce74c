/*
 * Fires when the edit favorite dialog detaches and passes the favorite fragment together with that
 * dialog to FavoriteFragment.onEditFavoriteChanged. Both references are fixed at construction, so
 * each listener serves only one fragment and one dialog instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteEditConfirmListener implements BaseDialogFragment.DetachListener {
    private final FavoriteFragment fragment;
    private final EditFavoriteDialogFragment editDialogFragment;

    public FavoriteEditConfirmListener(FavoriteFragment fragment, EditFavoriteDialogFragment editDialogFragment) {
        this.fragment = fragment;
        this.editDialogFragment = editDialogFragment;
    }

    @Override
    public final void onFragmentDetached() {
        FavoriteFragment.onEditFavoriteChanged(fragment, editDialogFragment);
    }
}
