package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.content.res.Configuration
import android.view.ViewTreeObserver

/**
 * Moves the bottom dock below the terms once they are laid out, then either publishes an
 * event (expansion already finished) or starts the card or collapse animation.
 */
class GlobalLayoutTermsPositioner(val fragment: SubscribePromotionFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first because the shift below adds to the current y; every further run would
        // push the dock down again.
        fragment.binding.scrollViewTermAndCondition.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding.dockBottomArea.y += fragment.binding.scrollViewTermAndCondition.height

        if (fragment.viewModel.promotionDismissed) {
            // Published 500 ms later through the root view's message queue.
            fragment.binding.root.postDelayed(EmptyOptionsPublisher, 500)
        }
        else {
            // A null activity or configuration counts as not portrait, so the collapse runs.
            val isCurrentPortrait = fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            // the card animation runs only in portrait
            if (fragment.viewModel.promotionShown && isCurrentPortrait) {
                fragment.animateCardLayout()
            }
            else {
                fragment.slideUpContainer()
            }
        }
    }
}
