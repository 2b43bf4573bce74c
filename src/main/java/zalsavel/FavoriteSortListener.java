/*
 * Passes each sort-order change, as the chosen int, to FavoriteFragment.onUpdateCountChanged for
 * the captured fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteSortListener implements DialogHelper.SortOrderListener {
    private final FavoriteFragment sort;

    public FavoriteSortListener(FavoriteFragment sort2) {
        this.sort = sort2;
    }

    @Override
    public final void onSortOrderChanged(int i) {
        FavoriteFragment.onUpdateCountChanged(this.sort, i);
    }
}
