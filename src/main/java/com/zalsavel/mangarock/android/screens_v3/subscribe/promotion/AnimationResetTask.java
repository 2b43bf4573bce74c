/*
 * Shared runnable that sets the promotion screen's static animation flag back to true.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

final class AnimationResetTask implements Runnable {
    public static final AnimationResetTask instance = new AnimationResetTask();

    @Override
    public final void run() {
        SubscribePromotionActivity.setAnimationEnabled(true);
    }
}
