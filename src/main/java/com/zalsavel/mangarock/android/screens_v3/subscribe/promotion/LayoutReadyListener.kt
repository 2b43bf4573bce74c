/*
 * Places the subscribe promotion card once, after the card container's first global layout. The
 * listener removes itself and subscribes to the foreground orientation stream through the
 * fragment's lifecycle binding and a computation transformer. Only an emission equal to the
 * fragment's current configuration orientation runs the setup. That setup shows the container and
 * resets the illustration views' alpha, visibility and scale. It then sizes the bottom space, card
 * and dock from the fragment's dimensions and places the card and illustrations relative to each
 * other. Finally it unlocks the fragment and calls bindListeners.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import io.reactivex.internal.functions.Functions
import zalsavel.ForegroundActivityHolder
import zalsavel.RxTransformers

class LayoutReadyListener internal constructor(private val fragment: SubscribePromotionFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val target = fragment.binding.cardContainer
        // Removed first so that later layout passes add no further subscriptions. If
        // fragment.disposables is null, the safe call skips the whole subscription, including its
        // argument, so this setup never runs.
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Lay out the card once the orientation stream reports the current orientation
        fragment.disposables?.add(ForegroundActivityHolder.getOrientationStream()
                .compose(fragment.bindToLifecycle())
                .compose(RxTransformers.getComputationTransformer())
                .subscribe({
                    // Emissions for any other orientation are ignored, so the setup waits until
                    // the stream matches this configuration.
                    if (it == fragment.resources.configuration.orientation) {
                        fragment.binding.container.visibility = View.VISIBLE
                        // statusBarHeight takes screenRotation from ForegroundActivityHolder and
                        // then feeds both the card height and the card Y below.
                        fragment.statusBarHeight = (ForegroundActivityHolder.Companion).screenRotation
                        fragment.binding.actionClose.alpha = 1F
                        fragment.binding.backgroundAlpha.alpha = 1F
                        fragment.binding.illustrationIcon.visibility = View.INVISIBLE
                        fragment.binding.textLater.visibility = View.INVISIBLE
                        fragment.binding.textPrice.visibility = View.VISIBLE
                        fragment.binding.textDetail.visibility = View.VISIBLE
                        fragment.binding.bottomSpace.visibility = View.VISIBLE
                        fragment.binding.illustrationIconTop.alpha = 0F
                        // The top icon and the icon start at the same reduced scale, with the top
                        // icon fully transparent.
                        fragment.binding.illustrationIconTop.scaleX = 0.75287354f
                        fragment.binding.illustrationIconTop.scaleY = 0.75287354f
                        fragment.binding.illustrationIcon.scaleX = 0.75287354f
                        fragment.binding.illustrationIcon.scaleY = 0.75287354f
                        fragment.binding.illustrationIcon.visibility = View.INVISIBLE
                        // The overlay and the background share one non-uniform scale, so they stay
                        // the same size.
                        fragment.binding.illustrationOverlay.scaleX = 0.64935064f
                        fragment.binding.illustrationOverlay.scaleY = 0.6843222f
                        fragment.binding.illustrationBackground.scaleX = 0.64935064f
                        fragment.binding.illustrationBackground.scaleY = 0.6843222f
                        fragment.binding.animatedIllustrationIcon.visibility = View.VISIBLE
                        fragment.binding.bottomSpace.layoutParams = (fragment.binding.bottomSpace.layoutParams as RelativeLayout.LayoutParams).apply {
                            height = fragment.bottomHeight.toInt()
                        }
                        fragment.binding.cardContainer.layoutParams = (fragment.binding.cardContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Example: screenHeight 2000, verticalInset 100, statusBarHeight 50
                            // and bottomHeight 80 give 1900 - 100 - 50 = 1750, then 1750 + 80 =
                            // 1830.
                            height = (fragment.screenHeight * 0.95f - fragment.verticalInset - fragment.statusBarHeight).toInt() + fragment.bottomHeight.toInt()
                            leftMargin = 0
                            rightMargin = 0
                        }
                        fragment.binding.cardContainer.radius = fragment.smallMargin + fragment.mediumMargin
                        // This reads the height from the previous layout pass, because the new
                        // layout params apply only on the next one. Example: 2000 - 1830 - 50 + 80
                        // = 200.
                        val cardY = 1f * fragment.screenHeight - fragment.binding.cardContainer.height - fragment.statusBarHeight + fragment.bottomHeight
                        fragment.binding.cardContainer.y = cardY
                        // The illustrations are centred vertically on the card's top edge, and the
                        // icon and top icon are lifted a further largeMargin.
                        fragment.binding.illustrationBackground.y = cardY - fragment.binding.illustrationBackground.height / 2f
                        fragment.binding.illustrationOverlay.y = cardY - fragment.binding.illustrationOverlay.height / 2f
                        fragment.binding.animatedIllustrationIcon.y = cardY - fragment.binding.animatedIllustrationIcon.height / 2f
                        fragment.binding.illustrationIcon.y = cardY - fragment.binding.illustrationIcon.height / 2f - fragment.largeMargin
                        fragment.binding.illustrationIconTop.y = cardY - fragment.binding.illustrationIconTop.height / 2f - fragment.largeMargin
                        fragment.isLocked = false
                        fragment.binding.greenText.layoutParams = (fragment.binding.greenText.layoutParams as LinearLayout.LayoutParams).apply {
                            topMargin = 0
                        }
                        fragment.binding.collapsedBottomDockHeight.layoutParams = (fragment.binding.collapsedBottomDockHeight.layoutParams as LinearLayout.LayoutParams).apply {
                            // Collapsed dock height is the dock without its terms panel plus
                            // bottomHeight; for example 600 - 400 + 80 = 280.
                            height = fragment.binding.dockBottomArea.height - fragment.binding.scrollViewTermAndCondition.height + fragment.bottomHeight.toInt()
                        }
                        fragment.binding.dockBottomArea.layoutParams = (fragment.binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams).apply {
                            bottomMargin = fragment.bottomHeight.toInt()
                        }
                        // Listeners are bound last, only after the card geometry and lock state
                        // are set.
                        fragment.bindListeners()
                    }
                }, Functions.ON_ERROR_MISSING))
    }
}
