/*
 * Runnable that calls FavoriteForcedUsedFragment.startMigration with the fragment and data
 * captured at construction, so it can be posted to run later without arguments.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedDataRunnable implements Runnable {
    private final FavoriteForcedUsedFragment fragment;
    private final ForcedUsedData data;

    public ForcedUsedDataRunnable(FavoriteForcedUsedFragment fragment, ForcedUsedData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        FavoriteForcedUsedFragment.startMigration(this.fragment, this.data);
    }
}
