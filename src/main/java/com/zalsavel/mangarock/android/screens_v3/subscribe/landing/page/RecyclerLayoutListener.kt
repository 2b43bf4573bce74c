/*
 * Waits for the list's first layout, then unregisters itself. It attaches a
 * TopMarginLayoutListener to the first child, so that child's size can be read after it lays out.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.ViewTreeObserver

internal class RecyclerLayoutListener(val parent: CouponConsumer) : ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    override fun onGlobalLayout() {
        parent.fragment.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        parent.fragment.binding.recyclerView.getChildAt(0).apply {
            this.viewTreeObserver.addOnGlobalLayoutListener(TopMarginLayoutListener(this@RecyclerLayoutListener, this))
        }
    }
}
