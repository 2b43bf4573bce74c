/*
 * Defines the viewer's callback objects: a provider that finds where the current page sits on
 * screen, dialog click listeners, no-op Rx consumers, and the listener that runs when the viewer
 * fade-out ends. Each one that takes the activity reads its reader, gridViewer, binding and view
 * model directly, so they depend on the activity's live state at the moment they are called.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel1
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import com.zalsavel.mangarock.android.viewer.view.PageView
import zalsavel.AppComponentHolder
import zalsavel.BasePage
import io.reactivex.functions.Consumer

class TargetRectProvider(private val activity: ViewerActivity) : AnimatedImageView.RectProvider {
    /**
     * Returns null when no reader exists. Otherwise it measures the visible part of the current
     * page view, or uses an empty Rect if any lookup step yields null.
     */
    override fun getTargetRect(fullList: Boolean, bp: BasePage): Rect? {
        val reader = activity.reader ?: return null
        val targetRect = reader.viewModel.currentPage
                .value
                ?.let {
                    // The adapter position is the index of the current page in the reader's page
                    // list. An index of -1 or an off-screen position gives no view, so the chain
                    // falls through to the empty Rect.
                    reader.layoutManager.findViewByPosition(
                            reader.pages.pages.indexOf(it))
                }
                ?.let { (it as PageView<*, *>).getVisibleRect(Point()) }
                ?: Rect()
        // In full-list mode the grid viewer maps the page to its own rect, using the reader rect
        // as a reference. This returns null if there is no grid viewer.
        if (fullList) return activity.gridViewer?.getPageRect(bp, targetRect)
        return targetRect
    }
}

class ExitListener(private val activity: ViewerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.exitViewer()
    }
}

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}

object NoOpConsumerOne : Consumer<Int> {
    override fun accept(t: Int) { /*NoOp*/
    }
}

object NoOpConsumerTwo : Consumer<Int> {
    override fun accept(t: Int) { /*NoOp*/
    }
}

object NoOpConsumerThree : Consumer<Boolean> {
    override fun accept(t: Boolean) { /*NoOp*/
    }
}

class FadeOutEndListener(private val activity: ViewerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE hides the container but keeps its layout space.
        activity.binding.viewerContainer.visibility = View.INVISIBLE
        super.onAnimationEnd(animation)

        val viewModel: ReaderViewModel = activity.readerViewModel
        // Clears selection mode before the bottom-bar animation below runs.
        viewModel.isSelectionMode.value = false
        activity.mBarManager.hideBottomAds(false)
        val applicationContext = AppComponentHolder.instance.appComponent.getContext()
        // Animates from 1dp to 3dp in pixels over 100 ms, with each update handed to
        // ReaderViewModel1.
        val animator = ValueAnimator.ofInt(
                applicationContext.resources.getDimensionPixelSize(R.dimen.common_1dp),
                applicationContext.resources.getDimensionPixelSize(R.dimen.common_3dp))
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(ReaderViewModel1(viewModel, applicationContext))
        animator.duration = 100
        animator.start()

        activity.binding.animateOutId.animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction {
                    activity.binding.animateOutId.visibility = View.GONE
                    // Resets alpha after hiding, so the view is fully opaque the next time it is
                    // shown.
                    activity.binding.animateOutId.alpha = 1f
                }
                .start()
        // The branches are tested in order, so a reader matching WebtoonReader gets null even if
        // it would also match VerticalReader.
        activity.gridViewer?.settings = when (activity.reader) {
            is HorizontalReader -> RxViewerSettings.ReadingMode.HORIZONTAL
            is WebtoonReader -> null
            is VerticalReader -> RxViewerSettings.ReadingMode.VERTICAL
            else -> null
        }
        ViewerActivity.logger.debug("startMode write ${activity.gridViewer?.settings}")
    }
}
