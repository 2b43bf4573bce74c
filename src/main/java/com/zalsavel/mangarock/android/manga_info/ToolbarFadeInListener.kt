/*
 * Sets the activity's toolbarFadeInAnimator to null once the fade-in ends, so the field no longer
 * holds a finished animator.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ToolbarFadeInListener(private val activity: MangaInfoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.toolbarFadeInAnimator = null
    }
}
