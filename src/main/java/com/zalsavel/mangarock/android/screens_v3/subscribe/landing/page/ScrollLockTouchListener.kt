/*
 * Gates touch on the attached view by the landing view model's expanded flag.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.MotionEvent
import android.view.View

internal class ScrollLockTouchListener(private val fragment: LandingPageFragment) : View.OnTouchListener {
    // Consumes touches while the page is collapsed
    @Override
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true marks the event as handled, so the view's own touch handling is skipped.
        return !fragment.landingViewModel.expanded
    }
}
