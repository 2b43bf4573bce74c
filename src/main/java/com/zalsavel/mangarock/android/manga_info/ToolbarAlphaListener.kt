/*
 * Scales the animator's 0 to 1 Float to a 0 to 255 drawable alpha and applies it to both the
 * toolbar and status strip backgrounds.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_manga_info.*

internal class ToolbarAlphaListener(private val activity: MangaInfoActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // toInt truncates, e.g. 0.5 gives 127.
        val alpha = ((animation.animatedValue as Float) * 255).toInt()
        activity.toolbar.background.alpha = alpha
        activity.statusArea.background.alpha = alpha
    }
}
