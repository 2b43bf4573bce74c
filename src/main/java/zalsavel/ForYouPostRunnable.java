/*
 * Runnable wrapper that does not run the inner task directly. When run, it passes the captured
 * fragment and inner Runnable to BaseForYouFragment.runIfAttached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

public final class ForYouPostRunnable implements Runnable {
    private final BaseForYouFragment fragment;
    private final Runnable runnable;

    public ForYouPostRunnable(BaseForYouFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        BaseForYouFragment.runIfAttached(this.fragment, this.runnable);
    }
}
