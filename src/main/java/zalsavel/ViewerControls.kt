/*
 * Drives the reader's on-screen chrome: the top, bottom, webtoon and trouble-shoot bars, the
 * bottom ads, a placeholder bottom-controls view, and the system UI flags on the window's decor
 * view. The constructor finds every view, sizes the top bar for the status bar, then posts two
 * tasks. The first records whether the navigation bar is showing into controlsShown and lifts the
 * bottom divider. The second applies margins, force-shows the controls and schedules message 1 on
 * the activity handler. showControls and hideControls share the animating flag so that only one
 * transition starts at a time.
 */
package zalsavel

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerBottomBar
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTopBar
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTroubleShootBar

class ViewerControls(activity: ViewerActivity) {
    private val decorView: View?
    var controlsShown = true
        private set
    /**
     * Set when a transition starts and cleared by the top bar's fade callback, or at once when
     * nothing fades; while true, non-forced shows and all hides are ignored.
     */
    private var animating: Boolean = false

    val resources: Resources
    val viewerContainer: View
    val topBar: ViewerTopBar
    val bottomAds: View
    val webtoonBar: View
    val bottomBar: ViewerBottomBar
    @JvmField val troubleShootBar: ViewerTroubleShootBar
    private val fakeBottomControls: View
    private val bottomDivider: View

    init {
        decorView = activity.window.decorView
        resources = activity.resources

        // Every lookup uses !!, so the activity layout must already contain all of these ids or
        // construction throws.
        viewerContainer = activity.findViewById(R.id.viewer_container)!!
        topBar = activity.findViewById<ViewerTopBar>(R.id.viewer_top_bar)!!
        bottomAds = activity.findViewById(R.id.viewer_bottom_ads)!!
        webtoonBar = activity.findViewById(R.id.viewer_webtoon_bar)!!

        bottomBar = activity.findViewById<ViewerBottomBar>(R.id.viewer_bottom_bar)!!
        troubleShootBar = activity.findViewById<ViewerTroubleShootBar>(R.id.viewer_new_trouble_shoot)!!
        fakeBottomControls = activity.findViewById(R.id.viewer_fake_bottom_controls)!!
        bottomDivider = activity.findViewById(R.id.viewer_bottom_divider)!!
        controlsShown = true

        // From Lollipop on, the status bar is made transparent and the top bar is sized to the
        // platform status_bar_height dimen; getIdentifier returns 0 when that dimen is missing,
        // which gives a height of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = 0
            val resources1 = AppComponentHolder.instance.appComponent.getContext().getResources()
            val num = resources1.getIdentifier("status_bar_height", "dimen", "android")
            topBar.setTopBarHeight(if (num > 0) resources1.getDimensionPixelSize(num) else 0)
        } else {
            topBar.setTopBarHeight(0)
        }

        // Posted so it runs after layout, when the navigationBarBackground view can be found; its
        // result overrides the true assigned above.
        decorView?.post {
            controlsShown = isNavBarVisible

            if (controlsShown) {
                val orientation = resources.configuration.orientation
                val layoutParams = bottomDivider.layoutParams as RelativeLayout.LayoutParams
                // The divider is raised by the navigation bar height in portrait, and in landscape
                // only when computeNavBarLandscape finds a bar wider than it is tall.
                if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE && computeNavBarLandscape()) {
                    layoutParams.bottomMargin = ScreenUtils.getNavigationBarHeight(orientation)
                    bottomDivider.layoutParams = layoutParams
                }
            }
        }

        // Forces the controls visible regardless of state, then replaces any pending message 1
        // with a new one 3500 ms later.
        viewerContainer.post {
            topBar.updateLayoutMargins(controlsShown)
            bottomBar.updateLayoutMargins(controlsShown)

            showControls(true)
            activity.handler.removeMessages(1)
            activity.handler.sendEmptyMessageDelayed(1, 3500L)

        }
    }

    /**
     * False below Lollipop, or when the navigationBarBackground view is absent or not VISIBLE.
     */
    private val isNavBarVisible: Boolean
        get() {
            var visible = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val navigation = decorView?.findViewById<View>(android.R.id.navigationBarBackground)
                if (navigation != null && navigation.visibility == View.VISIBLE) {
                    visible = true
                }
            }

            return visible
        }

    /**
     * True only when controlsShown is set and the navigation bar view is wider than it is tall.
     * For example, a 1920x126 bar gives true, while a 126x1080 side bar gives false.
     */
    private fun computeNavBarLandscape(): Boolean {
        var isLandscape = false
        if (controlsShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val navigation = decorView?.findViewById<View>(android.R.id.navigationBarBackground)
            if (navigation != null && navigation.height < navigation.width) {
                isLandscape = true
            }
        }
        return isLandscape
    }

    /**
     * True when the decor view lacks the FULLSCREEN flag; otherwise true only while the top bar is
     * VISIBLE. A null decor view gives false.
     */
    val isChromeVisible: Boolean
        get() = if (!(decorView != null && isChromeVisibleCondition)) {
            decorView != null && topBar.visibility == View.VISIBLE
        } else {
            true
        }

    private val isChromeVisibleCondition: Boolean
        get() {
            return (decorView!!.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0
        }

    /**
     * force skips both the visibility check and the animating check; the constructor relies on
     * this to show the controls on start.
     */
    @JvmOverloads fun showControls(force: Boolean = false) {
        if (force || (!isChromeVisible && !animating)) {
            animating = true
            if (controlsShown) {
                ViewAnimations.translateY(bottomAds, 0)
            }
            // If the container is hidden, no fade is started, so animating is reset here; without
            // this it would stay true and block every later call.
            if (viewerContainer.visibility == View.VISIBLE) {
                ViewAnimations.fadeIn(topBar, Runnable {
                    topBar.visibility = View.VISIBLE
                    animating = false
                }, 400)
                ViewAnimations.translateY(troubleShootBar, 0)
                ViewAnimations.translateY(webtoonBar, 0)
                ViewAnimations.fadeIn(bottomBar, Runnable { bottomBar.visibility = View.VISIBLE }, 400)

                // When forced, the placeholder appears immediately instead of fading in.
                if (force) {
                    fakeBottomControls.visibility = View.VISIBLE
                } else {
                    ViewAnimations.fadeIn(fakeBottomControls, Runnable { fakeBottomControls.visibility = View.VISIBLE }, 400)
                }
            } else {
                animating = false
            }

            // These flags lay content out under the status and navigation bars without hiding
            // them; the light status bar flag is added on Marshmallow and later when the theme
            // preference is 0.
            var flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
                    flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flag
                }
            }
            decorView?.systemUiVisibility = flag
        }
    }

    fun showBottomAds() {
        // Only an INVISIBLE ad view is faded in; one that is GONE stays hidden.
        if (viewerContainer.visibility == View.VISIBLE && bottomAds.visibility == View.INVISIBLE) {
            bottomAds.visibility = View.VISIBLE
            ViewAnimations.fadeIn(bottomAds, EMPTY_RUNNABLE, 200)
        }
    }

    @JvmOverloads
    fun hideBottomAds(shouldAnimate: Boolean = true) {
        if (bottomAds.visibility == View.VISIBLE) {
            if (shouldAnimate) {
                ViewAnimations.fadeOut(bottomAds, Runnable { bottomAds.visibility = View.INVISIBLE }, 200)
            } else {
                bottomAds.visibility = View.INVISIBLE
            }
        }
    }

    fun hideControls() {
        if (isChromeVisible && !animating) {
            animating = true

            val orientation = resources.configuration.orientation
            // Zero in landscape with a side navigation bar, otherwise the bar height. For example,
            // a 126 px portrait bar moves the ads down 126 px.
            val yTranslation = if (orientation == Configuration.ORIENTATION_LANDSCAPE && !computeNavBarLandscape()) 0 else ScreenUtils.getNavigationBarHeight(orientation)

            if (controlsShown) {
                ViewAnimations.translateY(bottomAds, yTranslation)
            }

            if (topBar.visibility == View.VISIBLE) {
                ViewAnimations.fadeOut(topBar, Runnable {
                    topBar.visibility = View.GONE
                    animating = false
                }, 400)

                // The 44dp offset is added to yTranslation when the navigation bar is shown. For
                // example, 132 + 126 = 258 px moves the webtoon and trouble-shoot bars off screen.
                val offset = resources.getDimensionPixelSize(R.dimen.common_dimen_44dp)
                if (controlsShown) {
                    ViewAnimations.translateY(troubleShootBar, offset + yTranslation)
                    ViewAnimations.translateY(webtoonBar, offset + yTranslation)
                } else {
                    ViewAnimations.translateY(troubleShootBar, offset)
                    ViewAnimations.translateY(webtoonBar, offset)
                }

                ViewAnimations.fadeOut(bottomBar, Runnable { bottomBar.visibility = View.GONE }, 400)
                ViewAnimations.fadeOut(fakeBottomControls, Runnable { fakeBottomControls.visibility = View.GONE }, 400)
            } else {
                animating = false
            }

            // Adds FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE. Because the top bar stays VISIBLE
            // until its fade callback, isChromeVisible keeps returning true until then.
            var flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
                    flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flag
                }
            }
            decorView?.systemUiVisibility = flag
        }
    }

    /**
     * A Runnable that fades out the webtoon bar of the given controls through hideView.
     */
    internal class HideWebtoonBarTask(private val controls: ViewerControls) : Runnable {

        override fun run() {
            hideView(controls.webtoonBar)
        }
    }

    private object EmptyRunnable : Runnable {
        override fun run() {
        }
    }

    companion object {
        private val EMPTY_RUNNABLE = EmptyRunnable

        /**
         * Does nothing if the view is already visible; otherwise it cancels any attached animation
         * before making the view visible and fading it in.
         */
        @JvmStatic fun showView(view: View) {
            if (view.visibility != View.VISIBLE) {
                if (view.animation != null) {
                    view.animation.cancel()
                }
                view.visibility = View.VISIBLE
                ViewAnimations.fadeIn(view, null, 400)
            }
        }

        /**
         * Does nothing if the view is already GONE; otherwise visibility becomes GONE only in the
         * fade-out callback, 400 ms later.
         */
        @JvmStatic fun hideView(view: View) {
            if (view.visibility != View.GONE) {
                if (view.animation != null) {
                    view.animation.cancel()
                }
                ViewAnimations.fadeOut(view, Runnable { view.visibility = View.GONE }, 400)
            }
        }
    }
}
