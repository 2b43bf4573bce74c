/*
 * On each animation frame, lowers the overlay alpha toward one minus the animated fraction and
 * shrinks the reader scale by the same amount.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.ValueAnimator

internal class ViewerActivityFadeOutListener(private val activity: ViewerActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        var newAlpha: Float
        newAlpha = ViewerActivity.getBinding(activity).overLay.alpha

        val fraction = 1 - animation.animatedFraction
        // Alpha never rises here. An overlay at 0.3 with a fraction of 0.4 gives 0.6, so the
        // overlay stays at 0.3.
        ViewerActivity.getBinding(activity).overLay.alpha = if (fraction > newAlpha) newAlpha else fraction

        val alpha = ViewerActivity.getReaderViewModel(activity).scale.value!!
        // Scale is updated only while it is nonzero. Once it reaches 0, later frames leave it
        // there.
        if (alpha != 0f) {
            newAlpha = 1 - animation.animatedFraction
            ViewerActivity.getReaderViewModel(activity).updateScale(newAlpha, true)
        }
    }
}
