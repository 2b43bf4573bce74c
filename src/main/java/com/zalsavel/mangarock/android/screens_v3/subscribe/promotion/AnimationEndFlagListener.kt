/*
 * Marks the promotion as dismissed in the fragment's view model when a watched animation reports
 * its end, while start, repeat and cancel callbacks do nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator

class AnimationEndFlagListener internal constructor(private val fragment: SubscribePromotionFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.viewModel.promotionDismissed = true
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
