/*
 * Runnable that calls ForYouFragment.dismissOnBoardingSection on the stored fragment each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouRetryRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouRetryRunnable(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ForYouFragment.dismissOnBoardingSection(fragment);
    }
}
