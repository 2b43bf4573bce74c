package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

/**
 * Forwards clicks only while the illustration overlay is visible.
 */
internal class OverlayClickListener(val fragment: SubscribePromotionFragment, private val listener: View.OnClickListener) : View.OnClickListener {
    /**
     * Gated on the overlay's visibility, not on the clicked view's, unlike VisibleClickListener.
     */
    override fun onClick(v: View) {
        if (fragment.binding.illustrationOverlay.visibility == View.VISIBLE) {
            listener.onClick(v)
        }
    }
}
