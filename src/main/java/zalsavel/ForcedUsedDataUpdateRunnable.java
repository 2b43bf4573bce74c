/*
 * Runnable that calls FavoriteForcedUsedFragment.startForcedMigration with the fragment and data
 * captured at construction, so it can be posted to run later without arguments.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedDataUpdateRunnable implements Runnable {
    private final FavoriteForcedUsedFragment fragment;
    private final ForcedUsedData data;

    public ForcedUsedDataUpdateRunnable(FavoriteForcedUsedFragment fragment, ForcedUsedData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        FavoriteForcedUsedFragment.startForcedMigration(this.fragment, this.data);
    }
}
