/*
 * Sets toolbarFadeOutAnimator back to null when the fade-out ends, so the activity no longer holds
 * that finished animator.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ToolbarFadeOutListener(private val activity: MangaInfoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.toolbarFadeOutAnimator = null
    }
}
