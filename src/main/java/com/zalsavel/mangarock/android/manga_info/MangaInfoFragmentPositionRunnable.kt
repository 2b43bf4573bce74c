/*
 * Updates the manga info screen's chrome from the list's scroll position: the toolbar background,
 * the toolbar title and the bottom dock. When the first item is off screen, it only shows the
 * dock. Otherwise it measures that item's thumbnail, subtitle and read button against the
 * activity's headerHeight. Each fade has a show/hide animator pair stored on the activity or
 * fragment. A running animator in the wanted direction causes a skip, and the opposite animator is
 * cancelled and cleared before a new one starts, so repeated runs do not stack animations.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail
import zalsavel.PrefUtils

/**
 * showBottomDock is called when the first item is off screen and when the read button has scrolled
 * fully under the header.
 */
internal class MangaInfoFragmentPositionRunnable(
    private val fragment: MangaInfoFragment,
    private val manager: LinearLayoutManager,
    private val showBottomDock: () -> Unit,
    private val activity: MangaInfoActivity
) : Runnable {

    override fun run() {
        // Any position other than 0 means the first item is not visible, so none of the
        // measurements below apply.
        if (manager.findFirstVisibleItemPosition() != 0) {
            showBottomDock()
            return
        }
        // With position 0 visible, child 0 is that item, and its views are looked up by id below.
        val firstChild = fragment.view!!.findViewById<MangaInfoRecyclerView>(R.id.recyclerView)!!.getChildAt(0)
        // check if the background is set

        val fragmentViewModel = fragment.viewModel
        val coverUrl = fragmentViewModel.currentManga?.coverUrl
        run toolbar@{
            // Without a cover, the toolbar and status area become fully opaque at once. Icons are
            // dark only when the app-theme-config-value preference is 1.
            if (coverUrl.isNullOrEmpty()) {
                activity.setDarkIcons(PrefUtils.getInt("app-theme-config-value", 0) == 1)
                activity.findViewById<Toolbar>(R.id.toolbar)!!.background.alpha = 255
                activity.findViewById<View>(R.id.statusArea)!!.background.alpha = 255
            } else {
                // If the item has no thumbnail view, only the status area is synced and the whole
                // run ends, skipping the title and dock checks.
                val img = firstChild.findViewById<Thumbnail>(R.id.imgThumbnail) ?: run {
                    activity.syncStatusAreaAlpha()
                    return
                }
                // The rect and point are scratch objects kept on the fragment; the point receives
                // the thumbnail's global origin, so its y is the view's top on screen.
                img.getGlobalVisibleRect(fragment.visibleRect, fragment.screenSize)
                // A top at or above the header bottom (for example y = 100 with headerHeight =
                // 180) means the thumbnail is under the toolbar, so the toolbar background fades
                // in.
                if (fragment.screenSize.y <= activity.headerHeight) {
                    if (activity.toolbarFadeInAnimator?.isRunning == true) return@toolbar
                    activity.toolbarFadeOutAnimator?.let {
                        if (it.isRunning) it.cancel()
                        activity.toolbarFadeOutAnimator = null
                    }
                    activity.setDarkIcons(PrefUtils.getInt("app-theme-config-value", 0) == 1)
                    // The fade starts from the current background alpha scaled to 0..1 (for
                    // example 128/255 ≈ 0.5), so an interrupted fade-out reverses without a jump.
                    activity.toolbarFadeInAnimator = ValueAnimator
                        .ofFloat(activity.findViewById<Toolbar>(R.id.toolbar)!!.background.alpha / 255f,
                            1.0f).apply {
                            addUpdateListener(ToolbarAlphaUpdateListener(activity))
                            addListener(ToolbarFadeInListener(activity))
                            duration = activity.resources
                                .getInteger(android.R.integer.config_mediumAnimTime).toLong()
                            start()
                        }
                } else {
                    // The thumbnail is still below the header, so the toolbar background fades to
                    // transparent. This mirrors the fade-in branch.
                    if (activity.toolbarFadeOutAnimator?.isRunning == true) return@toolbar
                    activity.toolbarFadeInAnimator?.let {
                        if (it.isRunning) it.cancel()
                        activity.toolbarFadeInAnimator = null
                    }
                    // Icons are forced dark here, whatever the theme preference says.
                    activity.setDarkIcons(true)
                    activity.toolbarFadeOutAnimator = ValueAnimator
                        .ofFloat(activity.findViewById<Toolbar>(R.id.toolbar)!!.background.alpha / 255f,
                            0.0f).apply {
                        addUpdateListener(ToolbarAlphaListener(activity))
                        addListener(ToolbarFadeOutListener(activity))
                        duration = activity.resources
                            .getInteger(android.R.integer.config_mediumAnimTime).toLong()
                        start()
                    }
                }
            }
        }
        // if title
        firstChild.findViewById<TextView?>(R.id.tvSubTitle)?.apply title@{
            // This is the same test as the thumbnail, but the title must also clear
            // fragment.spacing12dp below the header.
            getGlobalVisibleRect(fragment.visibleRect, fragment.screenSize)
            // manga title is hidden
            if (fragment.screenSize.y <= activity.headerHeight + fragment.spacing12dp) {
                // The subtitle has reached the header: the toolbar title fades in with a slight
                // overshoot over config_shortAnimTime.
                if (activity.titleShowAnimator?.isRunning == true) return@title
                activity.titleHideAnimator?.let {
                    if (it.isRunning) it.cancel()
                    activity.titleHideAnimator = null
                }
                // The fade starts from the title's current alpha, so switching direction midway
                // continues from where it is.
                activity.titleShowAnimator = ValueAnimator.ofFloat(activity.findViewById<TextView>(R.id.toolbarTitle)!!.alpha, 1f).apply {
                    interpolator = OvershootInterpolator(0.55f)
                    addUpdateListener(TitleFadeListener(activity))
                    addListener(TitleShowListener(activity))
                    duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    start()
                }
            } else {
                // visible
                if (activity.titleHideAnimator?.isRunning == true) return@title
                activity.titleShowAnimator?.let {
                    if (it.isRunning) it.cancel()
                    activity.titleShowAnimator = null
                }
                // Mirror of the show branch: the title goes from its current alpha to 0.
                activity.titleHideAnimator = ValueAnimator.ofFloat(activity.findViewById<TextView>(R.id.toolbarTitle)!!.alpha, 0f).apply {
                    interpolator = OvershootInterpolator(0.55f)
                    addUpdateListener(TitleAlphaListener(activity))
                    addListener(TitleHideListener(activity))
                    duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    start()
                }
            }
        } ?: run {
            // Runs only when the item has no subtitle view: it syncs the status area and stops
            // before the dock check.
            activity.syncStatusAreaAlpha()
            return
        }
        // if button
        firstChild.findViewById<View?>(com.zalsavel.mangarock.android.lotus.R.id.btn_read)?.apply {
            // Only the visible rect is needed here; its bottom is compared with headerHeight.
            getGlobalVisibleRect(fragment.visibleRect)
            // A bottom at or above the header (for example 150 with headerHeight = 180) means the
            // read button is hidden, so the dock is shown instead.
            if (fragment.visibleRect.bottom <= activity.headerHeight) {
                showBottomDock()
                return
            }
            // A hide already in progress is left to finish; HeaderAnimatorEndListener clears this
            // field.
            if (fragment.dockHideAnimator != null) {
                return
            }
            // An elevator alpha of 0 means the dock is already hidden.
            if (fragment.view?.findViewById<View>(R.id.fakeBottomElevator)?.alpha == 0f) {
                return
            }
            // The dock slides down by its own height, leaving the screen, while the elevator
            // slides and fades out with it.
            fragment.dockHideAnimator = fragment.view!!.findViewById<ConstraintLayout>(R.id.dockBottomArea)!!
                .animate()
                .translationY(fragment.view!!.findViewById<ConstraintLayout>(R.id.dockBottomArea)!!.height.toFloat())
                .setDuration(fragment.mediumAnimTime).setListener(HeaderAnimatorEndListener(fragment))
            fragment.view!!.findViewById<View>(R.id.fakeBottomElevator)!!
                .animate()
                .translationY(fragment.view!!.findViewById<ConstraintLayout>(R.id.dockBottomArea)!!.height.toFloat())
                .alpha(0f)
                .setDuration(fragment.mediumAnimTime)
                .start()
            fragment.dockHideAnimator?.start()
        }
    }
}
