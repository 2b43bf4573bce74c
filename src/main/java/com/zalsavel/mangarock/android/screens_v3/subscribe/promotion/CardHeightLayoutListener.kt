package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.support.constraint.ConstraintLayout
import android.view.ViewTreeObserver

/**
 * Sets the estimated card height, then positions the card once it is laid out again
 * (see [CardPositionLayoutListener]).
 */
class CardHeightLayoutListener(val fragment: SubscribePromotionFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the height change below, which triggers another layout, does not rerun
        // this listener.
        fragment.binding.cardContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // we would want set the height of card which is estimated
        (fragment.binding.cardContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = fragment.startCardHeight
            fragment.binding.cardContainer.layoutParams = this
        }

        // The next layout pass, with the new height applied, positions the card.
        fragment.binding.cardContainer.viewTreeObserver.addOnGlobalLayoutListener(CardPositionLayoutListener(this))
    }
}
