/*
 * Wire values for how long a Stripe coupon applies; Gson maps "once" and "repeating" to these
 * constants.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.annotations.SerializedName;

public enum Duration {
    @SerializedName(value = "once")
    ONCE,
    @SerializedName(value = "repeating")
    REPEATING
}
