/*
 * Maps each frame's animated progress onto the fragment's views, moving from their collapsed
 * values at progress 0 to their expanded values at 1. The shared FloatRef keeps the last applied
 * progress, so the listener only moves forward. The card's height and y position are computed
 * first. The illustration views then take their positions from that y. The passed-in layout params
 * are changed and set back on their views each frame.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.ValueAnimator
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Expands the promotion card and moves the illustration with it as the animation progresses; ignores frames that do not advance.
internal class SlideInUpdateListener(private val fragment: SubscribePromotionFragment,
                                     private val floatRef: Ref.FloatRef,
                                     private val topMarginParams: LinearLayout.LayoutParams,
                                     private val cardParams: ConstraintLayout.LayoutParams,
                                     private val endCardHeight: Float,
                                     private val yOffset: Float,
                                     private val dockParams: RelativeLayout.LayoutParams,
                                     private val extraBottomMargin: Float) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    val progress = animator.animatedValue as Float
    // Frames at or below the stored progress are dropped, so a repeated or earlier value never
    // undoes the layout already applied.
    if (progress <= floatRef.element) {
      return
    }
    // currentPlayTime is in milliseconds. Once past 80 ms, the texts are swapped a single time,
    // because the bottomSpace check fails on every later frame.
    if (animator.currentPlayTime > 80) {
      if (fragment.binding.bottomSpace.visibility != View.VISIBLE) {
        fragment.binding.textLater.visibility = View.INVISIBLE
        fragment.binding.textPrice.visibility = View.VISIBLE
        fragment.binding.textDetail.visibility = View.VISIBLE
        fragment.binding.bottomSpace.visibility = View.VISIBLE
      }
    }

    floatRef.element = progress

    topMarginParams.topMargin = ((1 - progress) * fragment.iconOffset).toInt()
    fragment.binding.greenText.layoutParams = topMarginParams

    cardParams.leftMargin = ((1 - progress) * fragment.sidePadding).toInt()
    cardParams.rightMargin = ((1 - progress) * fragment.sidePadding).toInt()

    // Height moves linearly between the two card heights. With a start of 200, an end of 400 and
    // progress 0.5, the height is 300 and heightOffset is -100. When the card grows, the negative
    // heightOffset shifts y upward by abs(yOffset) per pixel of growth.
    val increasedHeight = (progress * (endCardHeight - fragment.startCardHeight)).toInt()
    val height = fragment.startCardHeight + increasedHeight
    val heightOffset = fragment.startCardHeight - height
    cardParams.height = height
    fragment.binding.cardContainer.layoutParams = cardParams

    var endYPosition = fragment.startYPosition + abs(yOffset) * heightOffset + fragment.bottomHeight * progress

    // If the card's bottom edge would pass the limit, y is set so that the bottom edge sits
    // exactly on it.
    if (height + endYPosition > fragment.screenHeight - fragment.statusBarHeight + fragment.bottomHeight) {
      endYPosition = fragment.screenHeight - fragment.statusBarHeight - height + fragment.bottomHeight.toFloat()
    }

    fragment.binding.cardContainer.y = endYPosition

    // Scales shrink linearly with progress and are back to 1 at progress 0.
    fragment.binding.illustrationIconTop.scaleX = 1 - 0.24712646f * progress
    fragment.binding.illustrationIconTop.scaleY = 1 - 0.24712646f * progress
    fragment.binding.illustrationIcon.scaleX = 1 - 0.24712646f * progress
    fragment.binding.illustrationIcon.scaleY = 1 - 0.24712646f * progress

    fragment.binding.illustrationBackground.scaleX = 1 - 0.35064936f * progress
    fragment.binding.illustrationBackground.scaleY = 1 - 0.31567782f * progress
    fragment.binding.illustrationOverlay.scaleX = 1 - 0.35064936f * progress
    fragment.binding.illustrationOverlay.scaleY = 1 - 0.31567782f * progress

    // Subtracting half the view height centres each illustration vertically on the card's top
    // edge. The two icons are also lifted by iconOffset times progress.
    fragment.binding.illustrationBackground.y = endYPosition - fragment.binding.illustrationBackground.height / 2f
    fragment.binding.illustrationOverlay.y = endYPosition - fragment.binding.illustrationOverlay.height / 2f
    fragment.binding.illustrationIcon.y = endYPosition - fragment.binding.illustrationIcon.height / 2f - fragment.iconOffset * progress
    fragment.binding.illustrationIconTop.y = endYPosition - fragment.binding.illustrationIconTop.height / 2f - fragment.iconOffset * progress

    // Corner radius grows from smallMargin to smallMargin plus mediumMargin.
    fragment.binding.cardContainer.radius = fragment.smallMargin + fragment.mediumMargin * progress

    // The dock's bottom margin grows from 0 to bottomHeight plus extraBottomMargin.
    dockParams.bottomMargin = (progress * (fragment.bottomHeight + extraBottomMargin)).toInt()
    fragment.binding.dockBottomArea.layoutParams = dockParams
  }
}
