/*
 * Maps a landing action to its recorded list position and smooth-scrolls there using the
 * fragment's shared scroller.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import zalsavel.LandingAction
import zalsavel.LandingActionListener

internal class LandingActionHandler(private val fragment: LandingPageFragment) : LandingActionListener {
    @Override
    override fun onAction(pos: LandingAction) {
        val position = fragment.sectionPositions[pos]
        // Actions with no recorded position, and position 0, are ignored.
        if (null != position && position > 0) {
            fragment.apply {
                smoothScroller?.targetPosition = position
                getLayoutManager().startSmoothScroll(smoothScroller)
            }
        }
    }
}
