/*
 * When the watched dialog fragment detaches, calls FavoriteFragment.onRefreshRequested for the
 * captured fragment. The listener keeps a strong reference to that fragment for as long as the
 * listener itself lives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteDialogDismissListener implements BaseDialogFragment.DetachListener {
    private final FavoriteFragment fragment;

    public FavoriteDialogDismissListener(FavoriteFragment promotionsFragment) {
        this.fragment = promotionsFragment;
    }

    @Override
    public final void onFragmentDetached() {
        FavoriteFragment.onRefreshRequested(this.fragment);
    }
}
