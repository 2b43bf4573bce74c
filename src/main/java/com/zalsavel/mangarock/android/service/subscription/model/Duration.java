package com.zalsavel.mangarock.android.service.subscription.model;

import zalsavel.agT;

public enum Duration {
    /**
     * getDurationInMonths in StripeCoupon treats ONCE specially, so renaming or removing it
     * changes that result.
     */
    @agT(ॱ = "once")
    ONCE,
    @agT(ॱ = "repeating")
    REPEATING
}
