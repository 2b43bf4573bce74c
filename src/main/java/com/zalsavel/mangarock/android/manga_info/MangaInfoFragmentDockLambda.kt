/*
 * Slides the bottom dock and its fakeBottomElevator back into view. If a show animation is already
 * running, or the elevator is already fully opaque, it only calls syncStatusAreaAlpha on the
 * activity.
 */
package com.zalsavel.mangarock.android.manga_info

import android.support.constraint.ConstraintLayout
import android.view.View
import com.zalsavel.mangarock.android.app.R

internal class MangaInfoFragmentDockLambda(private val fragment: MangaInfoFragment, private val activity: MangaInfoActivity) : () -> Unit {

    override fun invoke() {
        if (fragment.dockShowAnimator != null) {
            activity.syncStatusAreaAlpha()
            return
        }
        if (fragment.view?.findViewById<View>(R.id.fakeBottomElevator)?.alpha == 1f) {
            activity.syncStatusAreaAlpha()
            return
        }
        fragment.view?.findViewById<ConstraintLayout?>(R.id.dockBottomArea)?.let { dock ->
            fragment.dockShowAnimator = dock.animate()
                .translationY(0f)
                .setDuration(fragment.mediumAnimTime)
            // The listener nulls dockShowAnimator at the end, which lets the first guard pass
            // again.
            fragment.dockShowAnimator?.setListener(DockAnimatorEndListener(fragment))
            fragment.view!!.findViewById<View>(R.id.fakeBottomElevator)!!
                .animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(fragment.mediumAnimTime)
                .start()
            // Both the dock and the elevator animate over mediumAnimTime, so they move together.
            fragment.dockShowAnimator?.start()
        }
    }
}
