/*
 * Once the list's first child has laid out, measures it and passes its height plus 38 dp to
 * calculateSlide. It shows or hides the second list child to match the expanded state. It then
 * sets the list's top margin from the title, subtitle and a fixed padding.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import zalsavel.ScreenSize

internal class TopMarginLayoutListener(private val parent: RecyclerLayoutListener, private val child: View) : ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    override fun onGlobalLayout() {
        // This is a one-shot listener. It is removed before the layout params change, because that
        // change triggers another layout pass.
        child.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val fragment = parent.parent.fragment

        val delta = LandingPageFragment.calculateSlide(fragment, child.height + (38 * child.context.resources.displayMetrics.density + 0.5).toInt())
        LandingPageFragment.logger.debug("itemHeightCallback %d delta=%f", ScreenSize.screenHeight, delta)

        val topItem = fragment.binding.recyclerView.getChildAt(1)
        topItem?.apply { this.visibility = if (fragment.landingViewModel.expanded) View.VISIBLE else View.INVISIBLE }

        // A missing subtitle or title view counts as zero height.
        val subtitleHeight = child.findViewById<View?>(R.id.subTitle)?.height ?: 0

        val titleHeight = child.findViewById<View?>(com.zalsavel.mangarock.android.lotus.R.id.tvTitle)?.height ?: 0
        val paddingHeight = (52 * child.context.resources.displayMetrics.density + 0.5).toInt()

        // Keep the first item vertically centered until the page is expanded
        val rlp = fragment.binding.recyclerView.layoutParams as RelativeLayout.LayoutParams
        // For example, take a screen height of 1600, a subtitle of 40, a title of 60, and a
        // padding of 104 (52 dp at density 2.0, rounded down from 104.5). These give (1600 - 204)
        // / 2 = 698 while collapsed.
        rlp.topMargin = if (fragment.landingViewModel.expanded) 0 else (fragment.screenHeight - (subtitleHeight + titleHeight + paddingHeight)) / 2
        fragment.binding.recyclerView.layoutParams = rlp
    }
}
