/*
 * Runnable that calls BaseForYouFragment.refreshCollectionsSectionFor with the captured fragment
 * each time it runs, so the refresh can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

public final class ForYouRefreshRunnable implements Runnable {
    private final BaseForYouFragment fragment;

    public ForYouRefreshRunnable(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseForYouFragment.refreshCollectionsSectionFor(this.fragment);
    }
}
