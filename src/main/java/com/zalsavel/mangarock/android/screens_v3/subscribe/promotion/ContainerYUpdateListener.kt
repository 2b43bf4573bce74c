package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.ValueAnimator

/**
 * Moves the promotion container to the animated y value.
 */
internal class ContainerYUpdateListener(private val fragment: SubscribePromotionFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must be built with float values; any other type makes this cast throw.
        val currentY = animator.animatedValue as Float
        fragment.binding.container.y = currentY
    }
}
