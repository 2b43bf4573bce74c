/*
 * Singleton runnable the navigator posts 500 ms after a launch, setting the shared animation flag
 * back to true.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

final class SubscribePromotionActivity$Navigator$ResetTask implements Runnable {
    public static final SubscribePromotionActivity$Navigator$ResetTask instance = new SubscribePromotionActivity$Navigator$ResetTask();

    @Override
    public final void run() {
        SubscribePromotionActivity.setAnimationEnabled(true);
    }
}
