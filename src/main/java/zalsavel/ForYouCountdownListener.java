/*
 * Countdown listener that calls ForYouFragment.disableCheckItOutButton for the fragment it was
 * built with when a PromotionCountdownTextView countdown finishes.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

public final class ForYouCountdownListener implements PromotionCountdownTextView.CountdownListener {
    private final ForYouFragment fragment;

    public ForYouCountdownListener(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountdownFinished() {
        ForYouFragment.disableCheckItOutButton(fragment);
    }
}
