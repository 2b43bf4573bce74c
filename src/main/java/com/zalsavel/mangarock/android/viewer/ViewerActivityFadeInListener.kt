/*
 * On each animation frame, raises the overlay alpha toward the animated fraction and passes that
 * alpha to the reader view model as its scale.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.ValueAnimator

internal class ViewerActivityFadeInListener(private val activity: ViewerActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        var newAlpha: Float
        newAlpha = ViewerActivity.getBinding(activity).overLay.alpha

        val fraction = animation.animatedFraction

        // Alpha never drops here. An overlay at 0.7 with a fraction of 0.4 stays at 0.7.
        ViewerActivity.getBinding(activity).overLay.alpha = if (fraction < newAlpha) newAlpha else fraction
        ViewerActivity.getReaderViewModel(activity).updateScale(ViewerActivity.getBinding(activity).overLay.alpha, false)
    }
}
