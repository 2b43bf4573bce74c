/*
 * Success handler for the RockChange request. It cancels pending gift retries, drops the gift
 * view's elevation to 0, and asks the RewardWheelController to show the earned amount with a
 * gift-box title and a native ad slot. GiftElevationRunnable is passed as the follow-up that
 * restores the elevation and rechecks for ads.
 */
package zalsavel;

import android.support.v4.view.ViewCompat;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import io.reactivex.functions.Consumer;

final class GiftRewardConsumer implements Consumer {
    private final GiftController controller;
    private final Runnable successAction;
    private final Runnable errorAction;

    public GiftRewardConsumer(GiftController controller, Runnable successAction, Runnable errorAction) {
        this.controller = controller;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    @Override
    public final void accept(Object obj) {
        RockChange aggregateChanges = (RockChange) obj;
        String giftBoxRewardTitle = this.controller.activity.getString(R.string.rock_award_gift_box);
        int rockRewardEarned = aggregateChanges.amount;
        // Stops a queued message 1 from rechecking ads while the reward is being shown.
        this.controller.handler.removeMessages(1);
        AdSlot adSlot = NativeAdHandler.getInstance().getAdSlot(true);
        ViewCompat.setElevation(this.controller.giftView, 0.0f);
        this.controller.listener.showReward(rockRewardEarned, giftBoxRewardTitle, adSlot, new GiftElevationRunnable(this.controller));
        if (this.successAction != null) {
            this.successAction.run();
        }
        // Both actions run whenever a reward arrives, so errorAction is not limited to failures.
        if (this.errorAction != null) {
            this.errorAction.run();
        }
    }
}
