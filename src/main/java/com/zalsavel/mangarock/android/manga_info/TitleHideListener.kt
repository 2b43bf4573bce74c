/*
 * When the hide animation ends, clears the activity's titleHideAnimator and sets the title to
 * GONE, so it no longer takes space in layout.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.android.synthetic.main.activity_manga_info.*

class TitleHideListener(private val activity: MangaInfoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.titleHideAnimator = null
        activity.toolbarTitle.visibility = View.GONE
    }
}
