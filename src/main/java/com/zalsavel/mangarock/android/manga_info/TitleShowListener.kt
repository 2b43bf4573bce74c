/*
 * Makes the title VISIBLE as the show animation starts, so its fade-in can be seen, and clears
 * titleShowAnimator when the animation ends.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.android.synthetic.main.activity_manga_info.*

class TitleShowListener(private val activity: MangaInfoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.toolbarTitle.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.titleShowAnimator = null
    }
}
