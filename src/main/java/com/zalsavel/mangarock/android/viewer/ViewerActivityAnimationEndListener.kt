/*
 * When the animation it listens to ends, this shows the reader container and resets the reader
 * view model to scale 1 with selection mode and busy both false. It then shows bottom ads unless
 * the current page already carries an ad. It fades out the animateOutId view, with
 * ViewerActivityAnimateOutRunnable as the end action. It may play a HUD hint when the grid
 * viewer's stored reading mode differs from the active reader. Last, it removes the settings
 * fragment if it is still attached.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.AdPageItem
import zalsavel.ReadingBreakPageItem

internal class ViewerActivityAnimationEndListener(val activity: ViewerActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewerActivity.getBinding(activity).viewerContainer.visibility = View.VISIBLE
        super.onAnimationEnd(animation)

        ViewerActivity.getReaderViewModel(activity).updateScale(1f, false)
        ViewerActivity.getReaderViewModel(activity).isSelectionMode.value = false
        ViewerActivity.getReaderViewModel(activity).isBusy.value = false
        val currentPage = ViewerActivity.getReaderViewModel(activity).currentPage.value
        // An AdPageItem, or a ReadingBreakPageItem holding a native ad, counts as showing an ad,
        // so the bottom banner is not added on top of it.
        val isShowingAd = currentPage is AdPageItem || currentPage is ReadingBreakPageItem && currentPage.hasNativeAd()

        if (!isShowingAd)
            activity.mBarManager.showBottomAds()

        // The 100 ms fade is followed by the runnable, which sets the view to GONE and restores
        // alpha 1.
        ViewerActivity.getBinding(activity).animateOutId.animate().alpha(0f).setDuration(100).withEndAction(ViewerActivityAnimateOutRunnable(this)).start()

        ViewerActivity.logger.debug("startMode read  ${ViewerActivity.getGridViewer(activity)?.settings}  ${activity.reader}")

        // VERTICAL pairs with a HorizontalReader and HORIZONTAL with a VerticalReader that is not
        // a WebtoonReader, and each case passes a different Boolean to showHudAnimation. After a
        // match the stored mode is set to null, so the hint is not shown again until something
        // sets it.
        if (ViewerActivity.getGridViewer(activity)?.settings == RxViewerSettings.ReadingMode.VERTICAL && activity.reader is HorizontalReader) {
            ViewerActivity.showHudAnimation(activity, true, activity.reader!!.direction)
            ViewerActivity.getGridViewer(activity)?.settings = null
        } else if (ViewerActivity.getGridViewer(activity)?.settings == RxViewerSettings.ReadingMode.HORIZONTAL && activity.reader is VerticalReader
                && !(activity.reader is WebtoonReader)) {
            ViewerActivity.showHudAnimation(activity, false, activity.reader!!.direction)
            ViewerActivity.getGridViewer(activity)?.settings = null
        }

        // commitAllowingStateLoss lets the removal go through even after state is saved, and
        // executePendingTransactions applies it at once instead of on a later pass.
        val fragment = activity.settingsFragment
        if (fragment != null && fragment.isAdded) {
            val trans = activity.supportFragmentManager.beginTransaction()
            trans.remove(fragment).commitAllowingStateLoss()
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

}
