/*
 * Detach listener that calls the static FavoriteNewUpdatesFragment.onEditDismissed when the edit
 * dialog fragment is detached. It passes the list fragment and the edit fragment, both fixed at
 * construction, in the same order on every call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit.EditFavoriteNewUpdatesDialogFragment;

public final class NewUpdatesEditListener implements BaseDialogFragment.DetachListener {
    private final EditFavoriteNewUpdatesDialogFragment editFragment;
    private final FavoriteNewUpdatesFragment fragment;

    public NewUpdatesEditListener(FavoriteNewUpdatesFragment fragment, EditFavoriteNewUpdatesDialogFragment editFragment) {
        this.fragment = fragment;
        this.editFragment = editFragment;
    }

    @Override
    public final void onFragmentDetached() {
        FavoriteNewUpdatesFragment.onEditDismissed(this.fragment, this.editFragment);
    }
}
