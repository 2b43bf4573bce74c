/*
 * Runnable that calls FavoriteForcedUsedFragment.hideForcedUsedFavorite on the fragment captured
 * at construction, so it can be posted to run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedFragmentRunnable implements Runnable {
    private final FavoriteForcedUsedFragment fragment;

    public ForcedUsedFragmentRunnable(FavoriteForcedUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavoriteForcedUsedFragment.hideForcedUsedFavorite(this.fragment);
    }
}
