/*
 * Shared error handler for the countdown's promotion event stream: it logs one verbose line and
 * drops the throwable, so the error ends the subscription quietly.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

import io.reactivex.functions.Consumer;

final class PromotionCountdownTextView$ErrorConsumer<T> implements Consumer {
    public static final PromotionCountdownTextView$ErrorConsumer instance = new PromotionCountdownTextView$ErrorConsumer();

    @Override
    public final void accept(Object obj) {
        PromotionCountdownTextView.getLogger().verbose("Error when receive promotion event", new Object[0]);
    }
}
