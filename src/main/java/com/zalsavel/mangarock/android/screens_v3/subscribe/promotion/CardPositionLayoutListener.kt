/*
 * Second pass of the card layout: it runs after CardHeightLayoutListener has applied the estimated
 * height and a new layout has happened. It reads the shared sizes and positions from
 * parent.fragment. It sizes the bold text, puts the card at startYPosition, centres each
 * illustration on that y, then binds the fragment's listeners.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.widget.LinearLayout
import android.view.ViewTreeObserver
import zalsavel.ForegroundActivityHolder

/**
 * Sets the width of the bold text, positions the card and the illustrations,
 * then binds the fragment's listeners.
 */
class CardPositionLayoutListener(
        private val parent: CardHeightLayoutListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Removing the listener first matters because setting layoutParams below requests another
     * layout, which would otherwise call this method again.
     */
    override fun onGlobalLayout() {
        // Height is final
        parent.fragment.binding.cardContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Update max width of the bold text
        (parent.fragment.binding.boldText.layoutParams as LinearLayout.LayoutParams).apply {
            width = parent.fragment.headlineWidth
            parent.fragment.binding.boldText.layoutParams = this
        }

        // re-position card
        parent.fragment.binding.cardContainer.y = parent.fragment.startYPosition
        // Each illustration is centred on the card's top edge using the height measured in this
        // pass. For example, startYPosition 400 and height 120 give y = 400 - 60 = 340.
        parent.fragment.binding.illustrationBackground.y = parent.fragment.startYPosition - (parent.fragment.binding.illustrationBackground.height
                / 2f)
        parent.fragment.binding.illustrationOverlay.y = parent.fragment.startYPosition - (parent.fragment.binding.illustrationOverlay.height
                / 2f)
        parent.fragment.binding.illustrationIcon.y = parent.fragment.startYPosition - (parent.fragment.binding.illustrationIcon.height / 2f)
        parent.fragment.binding.illustrationIconTop.y = parent.fragment.startYPosition - (parent.fragment.binding.illustrationIconTop.height / 2f)

        parent.fragment.statusBarHeight = (ForegroundActivityHolder.Companion).screenRotation
        // This runs after all positioning, so listeners bound here act on views already in their
        // final places.
        parent.fragment.bindListeners()
    }

}
