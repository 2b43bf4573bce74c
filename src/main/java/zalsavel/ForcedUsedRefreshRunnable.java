/*
 * Runnable that calls FavoriteForcedUsedFragment.showMigrateReminder on the fragment captured at
 * construction, so it can be posted to run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedRefreshRunnable implements Runnable {
    private final FavoriteForcedUsedFragment fragment;

    public ForcedUsedRefreshRunnable(FavoriteForcedUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavoriteForcedUsedFragment.showMigrateReminder(this.fragment);
    }
}
