/*
 * Runnable the countdown view posts one second ahead; running it recomputes the countdown, which
 * posts the next tick while time remains.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

final class PromotionCountdownTextView$TickTask implements Runnable {
    final PromotionCountdownTextView owner;

    PromotionCountdownTextView$TickTask(PromotionCountdownTextView promotionCountdownTextView) {
        this.owner = promotionCountdownTextView;
    }

    @Override
    public final void run() {
        PromotionCountdownTextView.tick(this.owner);
    }
}
