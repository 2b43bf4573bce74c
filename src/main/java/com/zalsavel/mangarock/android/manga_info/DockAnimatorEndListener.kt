/*
 * Releases the fragment's dockShowAnimator once the dock show animation finishes.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class DockAnimatorEndListener(private val fragment: MangaInfoFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // While this is non-null, MangaInfoFragmentDockLambda does not start another dock show.
        fragment.dockShowAnimator = null
    }
}
