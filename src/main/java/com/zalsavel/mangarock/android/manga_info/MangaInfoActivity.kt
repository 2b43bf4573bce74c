/*
 * Hosts an info screen whose toolbar and status-bar strip sit over the content. Both start fully
 * transparent and the title starts invisible; separate listener classes drive their alpha and
 * visibility through the four animator fields. onCreate picks the light or dark theme from a
 * stored preference before inflating, lets the window draw under the status bar, sizes the status
 * strip to match it, and sets the swipe-back edge. Menu items are captured in onCreateOptionsMenu
 * so that updateMenuVisibility and setDarkIcons can change them later. headerHeight gives the
 * combined toolbar and strip height, cached on first read.
 */
package com.zalsavel.mangarock.android.manga_info

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.back.SwipeBackLayout
import com.zalsavel.mangarock.android.screens_v3.a_base.SwipeBackActivity
import kotlinx.android.synthetic.main.activity_manga_info.*
import zalsavel.AnalyticsLogger
import zalsavel.AppComponentHolder2
import zalsavel.MangaInfoRecorder
import zalsavel.PrefUtils

class MangaInfoActivity : SwipeBackActivity() {

    companion object

    /**
     * Each animator field is set back to null by its matching listener when the animation ends, so
     * while those listeners are attached a non-null value means that animation is still running.
     */
    var toolbarFadeInAnimator: ValueAnimator? = null
    var titleShowAnimator: ValueAnimator? = null
    var toolbarFadeOutAnimator: ValueAnimator? = null
    var titleHideAnimator: ValueAnimator? = null

    /**
     * These stay null until onCreateOptionsMenu runs; the safe calls in updateMenuVisibility and
     * setDarkIcons do nothing before then.
     */
    private var shareMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null
    private var clearUpdateMenuItem: MenuItem? = null

    /**
     * -1 marks the header height as not yet computed.
     */
    private var cachedHeaderHeight = -1
    val headerHeight: Int
        get() {
            // The first read fixes the value, e.g. toolbar 56 px plus strip 24 px caches 80, and
            // later size changes are not picked up.
            if (cachedHeaderHeight == -1) {
                val toolbarHeight = toolbar.height
                val statusBarHeight = statusArea.height
                cachedHeaderHeight = toolbarHeight + statusBarHeight
            }
            return cachedHeaderHeight
        }

    /**
     * Obtained once, when the activity object is constructed, from the app-wide component holder.
     */
    private val analytics: MangaInfoRecorder = AppComponentHolder2.instance.appInjector.mangaInfoRecorder()

    override fun onCreate(savedInstanceState: Bundle?) {
        val lightThemeId = R.style.MRLightBlueTheme_NoActionBar_Translucent
        val darkThemeId = R.style.MRDarkBlueTheme_NoActionBar_Translucent

        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it; preference 0 selects light, any other value dark.
        setTheme(if (PrefUtils.getInt("app-theme-config-value",0) == 0) lightThemeId else darkThemeId)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manga_info)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets content draw under the status bar, which is why
            // statusArea is sized to the status bar height below.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // back icon
        val icon = ContextCompat.getDrawable(this, R.drawable.v3_vector_ic_manga_info_back_white)
        supportActionBar?.setHomeAsUpIndicator(icon)

        // Only preference value 1 picks base_dark here; every other value picks base_light.
        toolbar.background =
            ColorDrawable(
                if (PrefUtils.getInt("app-theme-config-value",0) == 1)
                    ContextCompat.getColor(this, R.color.base_dark)
                else
                    ContextCompat.getColor(this, R.color.base_light))

        // All start invisible; the toolbar alpha listeners raise both background alphas together,
        // and the title listeners raise the title alpha.
        toolbar.background.alpha = 0
        statusArea.background.alpha = 0
        toolbarTitle.alpha = 0.0f

        val statusBarHeight: Int
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // it is not found, and then the strip gets height 0.
        val layoutParamId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (layoutParamId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(layoutParamId)
        } else {
            statusBarHeight = 0
        }

        val statusAreaLayoutParam = statusArea.layoutParams as ConstraintLayout.LayoutParams
        statusAreaLayoutParam.height = statusBarHeight
        // Reassigning layoutParams makes the view request a new layout with the new height.
        statusArea.layoutParams = statusAreaLayoutParam

        setDragEdge(SwipeBackLayout.DragEdge.TOP)

        // Only on a fresh start, not after recreation, so one open from a notification is recorded
        // once.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("from-notification", false)) {
                analytics.record("Feature", "notification", "view", 1)
            }
        }
    }
    /**
     * Titles go to the custom toolbarTitle view, and super is not called, so the action bar's own
     * title is left unset.
     */
    override fun setTitle(title: CharSequence?) {
        toolbarTitle.text = title
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.setCurrentScreen(this, "manga_info", null)
    }

    /**
     * Share is shown whenever report is, e.g. (true, false, false) shows report and share and
     * hides clear.
     */
    fun updateMenuVisibility(showReport: Boolean, showShare: Boolean, showClear: Boolean) {
        reportMenuItem?.isVisible = showReport
        shareMenuItem?.isVisible = showReport || showShare
        clearUpdateMenuItem?.isVisible = showClear
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.v3_menu_info_main_new, menu)
        reportMenuItem = menu?.findItem(R.id.action_report)
        shareMenuItem = menu?.findItem(R.id.action_share)
        // Starts with the dark share icon; setDarkIcons swaps it later.
        shareMenuItem?.icon = ContextCompat.getDrawable(this, R.drawable.vector_ic_share_dark)
        clearUpdateMenuItem = menu?.findItem(R.id.action_clear_update)

        // set overflow item color
        val overFlow = toolbar.overflowIcon
        if (overFlow != null) {
            // mutate() keeps the colour filter from spreading to other users of the same drawable
            // state.
            val wrapDrawable = overFlow.mutate()
            wrapDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
            toolbar.overflowIcon = wrapDrawable
        }

        return true
    }

    fun syncStatusAreaAlpha() {
        // Copies the toolbar background alpha so the strip and toolbar read as one header.
        statusArea.background.alpha = toolbar.background.alpha
    }

    /**
     * True tints the overflow white, clears LIGHT_STATUS_BAR so status icons draw light, and uses
     * vector_ic_share_dark; false tints black_87p, sets the flag and uses vector_ic_share_light.
     */
    internal fun setDarkIcons(dark: Boolean) {
        // set overflow item color
        val overFlow = toolbar.overflowIcon
        if (overFlow != null) {
            val wrapDrawable = overFlow.mutate()
            wrapDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, if (dark) R.color.white else R.color.black_87p), PorterDuff.Mode.SRC_IN)
            toolbar.overflowIcon = wrapDrawable
        }

        // set status text color black / white
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // Only the LIGHT_STATUS_BAR bit changes: and-with-inverse clears it, or sets it, and
            // other visibility flags are kept. The flag exists from Android M.
            window.decorView.systemUiVisibility = if (dark) window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // set share Icon
        shareMenuItem?.icon = ContextCompat.getDrawable(this, if (dark) R.drawable.vector_ic_share_dark else R.drawable.vector_ic_share_light)
    }
}
