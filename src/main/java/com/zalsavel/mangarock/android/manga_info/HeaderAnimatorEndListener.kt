/*
 * Runs when the dock hide animation ends: it restores dockBottomArea to full opacity and clears
 * the fragment's dockHideAnimator.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.support.constraint.ConstraintLayout
import com.zalsavel.mangarock.android.app.R

internal class HeaderAnimatorEndListener(private val fragment: MangaInfoFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.view?.findViewById<ConstraintLayout?>(R.id.dockBottomArea)?.alpha = 1f
        // While this is non-null, MangaInfoFragmentPositionRunnable starts no new hide.
        fragment.dockHideAnimator = null
    }
}
