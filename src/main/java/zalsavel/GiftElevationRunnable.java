/*
 * Runnable that GiftRewardConsumer passes to showReward. It restores the gift view's elevation,
 * which was set to 0, to the bottom-navigation elevation dimension, then runs checkGiftAd again.
 */
package zalsavel;

import android.support.v4.view.ViewCompat;

import com.zendesk.sdk.R;

final class GiftElevationRunnable implements Runnable {
    private final GiftController controller;

    public GiftElevationRunnable(GiftController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ViewCompat.setElevation(this.controller.giftView, (float) this.controller.activity.getResources().getDimensionPixelOffset(R.dimen.design_bottom_navigation_elevation));
        this.controller.checkGiftAd();
    }
}
