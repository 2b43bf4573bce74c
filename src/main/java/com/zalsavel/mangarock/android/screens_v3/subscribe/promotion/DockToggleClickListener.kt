/*
 * Toggles the dock's terms panel with a 300 ms animation on each click. It reads whether the
 * overlay is currently shown and picks the arrow icon from the theme preference. It then slides
 * the dock area by the terms scroll view's height while fading the overlay and the illustration
 * overlay. Both overlays are forced visible while the animation runs. At the end they are set to
 * their final visibility and the new icon is applied.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import com.zalsavel.mangarock.android.app.R
import zalsavel.PrefUtils

internal class DockToggleClickListener(private val fragment: SubscribePromotionFragment,
                                       private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        val animator = ValueAnimator.ofFloat(0F, 1F).setDuration(300)
        // Captured once per click, so every callback below works from the state before the toggle:
        // a shown overlay moves the dock down and fades out, and a hidden one moves it up and
        // fades in.
        val visible = fragment.binding.overlayId.visibility != View.GONE
        // A stored theme value of 0 selects the light icon variants
        val drawable = ContextCompat.getDrawable(context,
            if (visible) {
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
                    R.drawable.vector_ic_expand_less_light
                } else {
                    R.drawable.vector_ic_expand_less_dark
                }
            } else {
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
                    R.drawable.vector_ic_expand_more_light
                } else {
                    R.drawable.vector_ic_expand_more_dark
                }
            })

        // The starting Y is taken once, so each frame offsets from a fixed origin rather than
        // compounding.
        val startY = fragment.binding.dockBottomArea.y
        // Shared with the update listener, which uses it to drop frames whose fraction does not
        // exceed the last applied one.
        var previousFraction = 0F
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                fragment.binding.overlayId.visibility = View.VISIBLE
                fragment.binding.illustrationOverlay.visibility = View.VISIBLE
                // The bottom space is hidden when the animation starts and is not restored by this
                // listener.
                fragment.binding.bottomSpace.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
                val visibility = if (visible) View.GONE else View.VISIBLE
                fragment.binding.overlayId.visibility = visibility
                fragment.binding.illustrationOverlay.visibility = visibility
                // The icon changes only once the animation has finished, never mid-slide.
                fragment.binding.textDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
        })
        animator.addUpdateListener {
            val value = (it.animatedValue as Float)
            // Skip frames that do not advance the animation
            if (value <= previousFraction) return@addUpdateListener
            previousFraction = value
            // Example: startY 500 and terms height 200 give y 600 at value 0.5 when the overlay
            // was visible; when hidden, the dock reaches 300 at value 1.
            fragment.binding.dockBottomArea.y = startY + (if (visible) fragment.binding.scrollViewTermAndCondition.height else -fragment.binding.scrollViewTermAndCondition.height) * value

            fragment.binding.overlayId.alpha = if (visible) 1 - value else value
            fragment.binding.illustrationOverlay.alpha = if (visible) 1 - value else value
        }
        animator.start()
    }
}
