/*
 * Forwards each animation fraction from AnimatedImageView directly to the overlay's alpha, so the
 * overlay fades in step with the animation.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView

internal class ViewerActivityOverlayFraction(
    private val viewerActivity: ViewerActivity) :
    AnimatedImageView.FractionListener {

    override fun onFraction(value: Float) {
        with(viewerActivity) {
            binding.overLay.alpha = value
        }
    }
}
