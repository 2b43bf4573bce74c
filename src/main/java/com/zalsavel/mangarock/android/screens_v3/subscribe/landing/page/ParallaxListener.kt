/*
 * Applies a parallax effect to a scrolled list item, treating the offset as a percentage. The
 * offset sets the overlay's alpha and moves the carousel's top margin in proportion.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import zalsavel.ItemScrollCallbacks

internal class ParallaxListener : ItemScrollCallbacks {
    @Override
    override fun onRefresh() {
        LandingPageFragment.logger.info("parallax end")
    }

    @Override
    override fun onItemBound(itemView: View?, offset: Int) {
        LandingPageFragment.logger.warn("parallax onScrolling %f", offset / 100f)
        itemView?.findViewById<View>(R.id.landing_overlay)?.alpha = offset / 100f

        itemView?.findViewById<View>(R.id.carousel)?.apply {
            val rlp = this.layoutParams as RelativeLayout.LayoutParams
            val old = rlp.topMargin
            // This is 30 dp in pixels, rounded. At density 2.0 it is 60, so an offset of 50 gives
            // alpha 0.5 and a top margin of 30.
            val maxOffset = (30 * this.context.resources.displayMetrics.density + 0.5).toInt()
            rlp.topMargin = ((offset / 100f) * maxOffset).toInt()

            this.layoutParams = rlp
        }
    }
}
