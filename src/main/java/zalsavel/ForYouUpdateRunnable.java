/*
 * Runnable that calls ForYouFragment.dismissPromotion on the stored fragment each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouUpdateRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouUpdateRunnable(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ForYouFragment.dismissPromotion(fragment);
    }
}
