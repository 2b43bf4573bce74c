/*
 * Runnable that binds a fragment and item at construction and calls
 * BaseForcedUsedFragment.retryLoad with them when run, so the call can be deferred.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.forced_used.BaseForcedUsedFragment;

public final class ForcedUsedOpenTask implements Runnable {
    private final BaseForcedUsedFragment fragment;
    private final MangaItem2 item;

    public ForcedUsedOpenTask(BaseForcedUsedFragment fragment, MangaItem2 item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        BaseForcedUsedFragment.retryLoad(fragment, item);
    }
}
