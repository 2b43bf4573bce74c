package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

/**
 * Runnable that calls refreshMangaSectionFor on the captured fragment each time it runs.
 */
public final class ForYouLoadRunnable implements Runnable {
    private final BaseForYouFragment fragment;

    public ForYouLoadRunnable(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseForYouFragment.refreshMangaSectionFor(this.fragment);
    }
}
