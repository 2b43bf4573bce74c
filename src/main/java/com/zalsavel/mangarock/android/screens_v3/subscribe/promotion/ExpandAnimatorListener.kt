/*
 * Listens to the expansion animation. At its start it fades in the close button, the secondary
 * panel, the summary and the background, and fades out the top icon. At its end it swaps the
 * static icon for the animated one, unlocks the fragment, resizes the collapsed dock spacer and
 * sets promotionDismissed. GlobalLayoutTermsPositioner reads that flag to publish EmptyOptions
 * instead of animating again. Repeat and cancel do nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout

internal class ExpandAnimatorListener(
        private val fragment: SubscribePromotionFragment,
        @Suppress("UNUSED_PARAMETER") duration: Long
) : Animator.AnimatorListener {

    // The expansion always runs for 550 ms, whatever duration is passed in
    private val duration: Long = 550L

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // 5% of the screen height from the top
        fragment.binding.animatedIllustrationIcon.y = 0.05f * fragment.screenHeight
        fragment.binding.animatedIllustrationIcon.visibility = View.VISIBLE
        fragment.binding.illustrationIcon.visibility = View.INVISIBLE
        // isLocked is cleared only when the expansion ends, not when it starts.
        fragment.isLocked = false
        val layoutParams = fragment.binding.collapsedBottomDockHeight.layoutParams as LinearLayout.LayoutParams
        // The spacer height is the dock height minus the available height plus bottomHeight. For
        // example, 600 - 450 + 80 = 230, with both Float values truncated by toInt.
        layoutParams.height = fragment.binding.dockBottomArea.height - fragment.computeAvailableHeight().toInt() + fragment.bottomHeight.toInt()
        fragment.binding.collapsedBottomDockHeight.layoutParams = layoutParams
        fragment.viewModel.promotionDismissed = true
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        // The close button fades in over 275 ms, half the 550 ms used for the other views.
        fragment.binding.actionClose.animate().alpha(1f).setDuration(duration / 2).start()
        fragment.binding.secondary.root.animate().alpha(1f).setDuration(duration).start()
        fragment.binding.summaryText.animate().alpha(1f).setDuration(duration).start()
        fragment.binding.backgroundAlpha.animate().alpha(1f).setDuration(duration).start()
        fragment.binding.illustrationIconTop.animate().alpha(0f).setDuration(duration).start()
    }

}
