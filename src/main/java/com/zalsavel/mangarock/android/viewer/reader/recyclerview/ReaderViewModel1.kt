/*
 * Serves as an animation listener that rebuilds the selected-item background on each frame. The
 * animated integer becomes the border stroke width, and the rebuilt drawable is pushed into the
 * view model's selectedBackground LiveData.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import com.zalsavel.mangarock.android.app.R

class ReaderViewModel1(val model: ReaderViewModel, val context: Context) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an integer animator such as ValueAnimator.ofInt, since any other value
        // type throws here.
        val animatedValue = animation.animatedValue as Int
        // mutate() gives this drawable its own state, so setStroke does not change other drawables
        // loaded from the same resource.
        val background = ContextCompat.getDrawable(context, R.drawable.shape_viewer_grid_item_selected_background)?.mutate() as GradientDrawable
        background.setStroke(animatedValue, ContextCompat.getColor(context, R.color.viewer_grid_border))
        model.selectedBackground.value = background
    }
}
