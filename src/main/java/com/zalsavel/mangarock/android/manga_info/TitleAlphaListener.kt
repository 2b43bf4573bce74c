/*
 * Copies each animated Float value straight into the toolbar title's alpha, so the animator should
 * run between 0 and 1.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_manga_info.*

internal class TitleAlphaListener(private val activity: MangaInfoActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.toolbarTitle.alpha = animation.animatedValue as Float
    }
}
