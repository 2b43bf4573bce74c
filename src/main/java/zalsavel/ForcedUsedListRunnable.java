/*
 * Runnable that hands its two id lists to FavoriteForcedUsedFragment.migrateFavorites. The lists
 * are stored by reference, so any change made to them before run() is seen.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

import java.util.List;

public final class ForcedUsedListRunnable implements Runnable {
    private final FavoriteForcedUsedFragment fragment;
    private final List ids;
    private final List otherIds;

    public ForcedUsedListRunnable(FavoriteForcedUsedFragment fragment, List ids, List otherIds) {
        this.fragment = fragment;
        this.ids = ids;
        this.otherIds = otherIds;
    }

    @Override
    public final void run() {
        FavoriteForcedUsedFragment.migrateFavorites(this.fragment, this.ids, this.otherIds);
    }
}
