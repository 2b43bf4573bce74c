/*
 * A Consumer of an optional Coupon that fills the promotion's call-to-action and price texts. A
 * coupon counts as valid only when its stripeCoupon has a durationInMonths that is non-null and
 * non-zero. A null coupon, a null stripeCoupon or a zero duration all take the invalid branch,
 * where only textExpire and checkItOut change.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import zalsavel.AppComponentHolder2
import io.reactivex.functions.Consumer

/**
 * Updates the call-to-action text and, for a valid coupon, shows and fills
 * the price and detail texts.
 */
internal class CouponTextUpdater(val fragment: SubscribePromotionFragment) : Consumer<Coupon?> {
    override fun accept(coupon: Coupon?) {
        // The null check lets the second operand use durationInMonths without safe calls. For
        // example, a duration of 3 is available, while 0 or null is not.
        val isAvailable = coupon?.stripeCoupon?.durationInMonths != null && coupon.stripeCoupon.durationInMonths.toInt() != 0
        val billingService = AppComponentHolder2.instance
                .appInjector
                .appRepositoryManager
                .configHelperRepository
        fragment.binding.textExpire.visibility = if (isAvailable) View.VISIBLE else View.GONE

        // In this branch textPrice and textDetail keep whatever visibility they already had;
        // nothing here hides them.
        if (!isAvailable) {
            // no valid coupon
            fragment.binding.checkItOut.text = fragment.binding.root.context.getString(R.string.subscription_without_coupon, billingService.customerId)
        }
        else {

            fragment.binding.textPrice.visibility = View.VISIBLE
            fragment.binding.textDetail.visibility = View.VISIBLE

            // A missing percentOff defaults to 0, so it takes the discounted-text branch, not the
            // free one.
            val percentOff = coupon?.stripeCoupon?.percentOff?.toInt() ?: 0
            // Only exactly 100 selects the free text; for example, 50 or 99 fall through to the
            // formatted string.
            if (percentOff == 100) {
                // free for X months
                fragment.binding.checkItOut.text = fragment.binding.root.context.getString(R.string.subscription_promotion_get_it_for_free)
            }
            else {
                fragment.binding.checkItOut.text = fragment.binding.root.context.getString(R.string.subscription_without_coupon, billingService.getCardBrand(percentOff))
            }
            val durationInMonth = coupon?.stripeCoupon?.durationInMonths ?: 0
            // durationInMonth both picks the plural form and fills the first format argument. For
            // example, 1 selects the singular form in English.
            fragment.binding.textPrice.text = fragment.binding.root.resources.getQuantityString(R.plurals.subscription_promotion_price_quantity, durationInMonth, durationInMonth,
                    billingService.customerId)
        }
    }
}
