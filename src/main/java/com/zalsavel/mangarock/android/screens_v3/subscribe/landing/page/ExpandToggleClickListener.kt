/*
 * Animates the landing page's bottom dock and overlay between two states when clicked, over 300
 * ms. It measures the scroll view's global position to decide whether the dock is expanded, then
 * derives a bottom-margin offset and picks an icon. One ValueAnimator drives the dock margin and
 * overlay alpha together and swaps the icon on expandTerm and textDetail at the final frame. Each
 * getGlobalVisibleRect call overwrites the fragment's shared visibleRect and displaySize, so each
 * read of displaySize.y must come right after its own measurement.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import zalsavel.PrefUtils

internal class ExpandToggleClickListener(
    private val fragment: LandingPageFragment,
    private val context: Context,
    private val extraOffset: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(300)
        fragment.binding.scrollView.getGlobalVisibleRect(fragment.visibleRect, fragment.displaySize)
        // displaySize.y holds the scroll view's global top, so adding its height gives its bottom
        // edge.
        val currentTopY = fragment.displaySize.y + fragment.binding.scrollView.height
        // Treated as expanded only when that bottom edge is within 5 px of screenHeight; a bottom
        // of 1915 against 1920 differs by exactly 5 and counts as collapsed.
        val currentlyExpanded = Math.abs(currentTopY - fragment.screenHeight) < 5
        // A theme value of 0 selects the light icon set
        val isLightTheme = PrefUtils.getInt("app-theme-config-value", 0) == 0
        val toRunRotation =
            ContextCompat.getDrawable(
                context, when {
                    currentlyExpanded -> when (isLightTheme) {
                        true -> R.drawable.vector_ic_expand_less_light
                        else -> R.drawable.vector_ic_expand_less_dark
                    }

                    else -> when (isLightTheme) {
                        true -> R.drawable.vector_ic_expand_more_light
                        else -> R.drawable.vector_ic_expand_more_dark
                    }
                }
            )
        // When collapsed, a bottom edge at 1500 on a 1920 screen gives -420, so the margin ends
        // 420 px lower than it started.
        val offset = if (currentlyExpanded) {
            fragment.binding.expandTerm.getGlobalVisibleRect(fragment.visibleRect, fragment.displaySize)
            fragment.displaySize.y + fragment.binding.expandTerm.height - fragment.screenHeight + extraOffset
        } else {
            currentTopY - fragment.screenHeight
        }
        val layoutParams = fragment.binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams
        // The starting margin is kept so each frame sets start plus offset times fraction instead
        // of adding to the previous frame's value.
        val prevBottomMargin = layoutParams.bottomMargin
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                fragment.binding.overlayId.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Coming from the expanded state the overlay fades out and is then removed from
                // layout.
                fragment.binding.overlayId.visibility = when (currentlyExpanded) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
            }
        })
        animator.addUpdateListener { valueAnimator ->
            val ratio = valueAnimator.animatedFraction
            layoutParams.bottomMargin = prevBottomMargin + (offset * ratio).toInt()
            // Reassigning the params is what makes the changed margin take effect.
            fragment.binding.dockBottomArea.layoutParams = layoutParams
            fragment.binding.overlayId.alpha = when {
                currentlyExpanded -> 1f - ratio
                else -> ratio
            }
            // Icons change only on the frame whose fraction is exactly 1.
            if (ratio == 1.0f) {
                fragment.binding.expandTerm.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    toRunRotation, null
                )
                fragment.binding.textDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    toRunRotation, null
                )
            }
        }
        animator.start()
    }
}
