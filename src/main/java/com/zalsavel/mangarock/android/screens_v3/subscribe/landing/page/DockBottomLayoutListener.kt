/*
 * Positions the bottom dock once, after a layout pass has measured its heights. When the view
 * model is marked expanded, the dock gets a bottom margin of minus the scroll view's height and is
 * shown, the reveal runnable runs and is installed on the list, and the second list child is
 * shown. Otherwise the margin is minus the dock's own height and the second child is hidden. A
 * one-pixel scroll follows in either case.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

internal class DockBottomLayoutListener(private val fragment: LandingPageFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    override fun onGlobalLayout() {
        // Removed first, because the margin change and requestLayout below would otherwise fire
        // this listener again.
        fragment.binding.dockBottomArea.viewTreeObserver.removeOnGlobalLayoutListener(this)

        fragment.binding.dockBottomArea.layoutParams.let { rlp ->
            rlp as RelativeLayout.LayoutParams
            if (fragment.landingViewModel.expanded) {
                // The scroll view's height, not the dock's, is used here, e.g. -900 for a 900 px
                // scroll view.
                rlp.bottomMargin = -fragment.binding.scrollView.height
                fragment.binding.dockBottomArea.visibility = View.VISIBLE
                fragment.revealRunnable.run()
                fragment.binding.recyclerView.setComputeScrollRunnable(fragment.revealRunnable)
                fragment.binding.recyclerView.getChildAt(1)?.apply { this.visibility = View.VISIBLE }
                fragment.binding.recyclerView.smoothScrollBy(0, 1)
            } else {
                rlp.bottomMargin = -fragment.binding.dockBottomArea.height
                fragment.binding.recyclerView.getChildAt(1)?.apply {
                    this.visibility = View.INVISIBLE
                }
                fragment.binding.recyclerView.smoothScrollBy(0, -1)
            }
            fragment.binding.dockBottomArea.layoutParams = rlp
            fragment.binding.dockBottomArea.requestLayout()
        }
    }
}
