/*
 * Runnable that calls ForYouFragment.hideWelcomeAndShowPages on the stored fragment each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouReloadRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouReloadRunnable(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ForYouFragment.hideWelcomeAndShowPages(fragment);
    }
}
