/*
 * Runs a one-second reveal animation once the body view is ready. Each frame fades in the body and
 * close button, shrinks the list's top margin from its starting value to zero, and realigns the
 * visible children to the layout manager's spacing. Each frame also raises the dock's bottom
 * margin by a share of a precomputed slide distance. When the animation ends, the list is
 * unfrozen, the view model is marked expanded, and the reveal runnable is installed as the list's
 * compute-scroll hook.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import zalsavel.ViewReadyListener

internal class RevealViewReadyListener(private val fragment: LandingPageFragment, private val offset: Int) : ViewReadyListener {
    @Override
    override fun onViewReady(body: View) {
        // Nothing is animated for a fragment that is detached or being removed; the same check
        // repeats in every frame.
        if (fragment.isDetached || fragment.isRemoving) return

        val rlp = fragment.binding.recyclerView.layoutParams as RelativeLayout.LayoutParams
        // Captured once so every frame interpolates from the same start; with 400 px, a fraction
        // of 0.25 gives a margin of 300.
        val originTopMargin = rlp.topMargin

        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)

        fragment.also {
            // Fills the fragment's visibleRect with the expand term's visible bounds and
            // displaySize with its global offset, whose y is used below.
            it.binding.expandTerm.getGlobalVisibleRect(it.visibleRect, it.displaySize)
        }

        // With offset y 1500, term height 200, screen height 1600 and offset 100, the dock slides
        // 200 px.
        val totalSlide = fragment.displaySize.y + fragment.binding.expandTerm.height - fragment.screenHeight + offset
        val dockLayoutParams = fragment.binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams
        val originalBottomMargin = dockLayoutParams.bottomMargin
        fragment.binding.dockBottomArea.visibility = View.VISIBLE

        fragment.revealRunnable.run()

        animator.addUpdateListener {
            if (fragment.isDetached || fragment.isRemoving) return@addUpdateListener

            fragment.binding.recyclerView.getChildAt(1)?.apply { this.visibility = View.VISIBLE }

            val value = it.animatedFraction
            body.alpha = value
            fragment.binding.actionClose.alpha = value
            rlp.topMargin = ((1 - value) * originTopMargin).toInt()
            fragment.binding.recyclerView.layoutParams = rlp
            val lm = fragment.getLayoutManager()

            // Shift all visible children so the first one keeps the layout manager's spacing
            lm.getChildAt(0)?.apply {
                // Delta brings the first child's decorated top to spacing. The first child only
                // has its top moved, so its height changes, while the other children are shifted
                // whole.
                val delta = lm.spacing - lm.getDecoratedTop(this)
                val cc = lm.childCount
                for (i in 0 until cc) {
                    val child = lm.getChildAt(i) ?: break
                    val l = lm.getDecoratedLeft(child)
                    val t = lm.getDecoratedTop(child)
                    val r = lm.getDecoratedRight(child)
                    val b = lm.getDecoratedBottom(child)

                    if (i == 0) {
                        lm.layoutDecorated(child, l, t + delta, r, b)
                    } else {
                        lm.layoutDecorated(child, l, t + delta, r, b + delta)
                    }

                    child.requestLayout()
                }
            }

            // At fraction 1 the dock ends totalSlide pixels above its starting margin.
            dockLayoutParams.bottomMargin = originalBottomMargin + (totalSlide * value).toInt()
            fragment.binding.dockBottomArea.layoutParams = dockLayoutParams
        }

        animator.addListener(object : Animator.AnimatorListener {
            @Override
            override fun onAnimationRepeat(animation: Animator) {
            }

            @Override
            override fun onAnimationEnd(animation: Animator) {
                // This runs only on end, not on cancel, so a cancelled reveal leaves expanded
                // unset and the hook uninstalled.
                fragment.binding.recyclerView.isLayoutFrozen = false
                fragment.landingViewModel.expanded = true
                fragment.binding.recyclerView.setComputeScrollRunnable(fragment.revealRunnable)
            }

            @Override
            override fun onAnimationCancel(animation: Animator) {
            }

            @Override
            override fun onAnimationStart(animation: Animator) {
            }

        })

        animator.start()
    }
}
