/*
 * Sets the toolbar title's alpha to each animated Float value, behaving exactly like
 * TitleAlphaListener.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_manga_info.*

internal class TitleFadeListener(private val activity: MangaInfoActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.toolbarTitle.alpha = animation.animatedValue as Float
    }
}
