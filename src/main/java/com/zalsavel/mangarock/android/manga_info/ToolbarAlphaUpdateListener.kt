/*
 * Maps each 0 to 1 animated Float to a 0 to 255 alpha and applies it to the toolbar and status
 * strip backgrounds together.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_manga_info.*

internal class ToolbarAlphaUpdateListener(private val activity: MangaInfoActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, 1.0 gives 255 (fully opaque) and 0.0 gives 0.
        val alpha = ((animation.animatedValue as Float) * 255).toInt()
        activity.toolbar.background.alpha = alpha
        activity.statusArea.background.alpha = alpha
    }
}
