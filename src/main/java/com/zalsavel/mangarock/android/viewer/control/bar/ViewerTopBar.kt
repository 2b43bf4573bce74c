/*
 * Builds and runs the reader's top control bar, which holds a toolbar with a back icon and menu, a
 * progress bar, a spacer view, and a two-line manga and chapter title inside a ViewSwitcher.
 * onFinishInflate must run before any other method, because it finds the child views, tints the
 * icons, loads the slide animations and caches menu items into lateinit fields. User actions leave
 * the bar as ReaderEvent objects on the events subject, while the host pushes state in through the
 * setters. setTitle remembers the order of the last chapter shown, so it can skip repeats and
 * choose a slide direction. updateLayoutMargins reads the window's display cutout to shift the bar
 * in landscape.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common.lib.model.Manga

import zalsavel.ChapterListButtonClicked
import zalsavel.ManualDownloadButtonClicked
import zalsavel.OpenNavigationView
import io.reactivex.subjects.PublishSubject
import zalsavel.Chapter2
import zalsavel.ReaderEvent
import zalsavel.ReportButtonClicked
import zalsavel.RotationLockButtonClicked
import zalsavel.ScreenUtils
import zalsavel.SettingsButtonClicked

/**
 * Acts as its own menu listener: onFinishInflate registers this instance with the toolbar, and
 * onMenuItemClick turns item ids into events.
 */
class ViewerTopBar : LinearLayout, Toolbar.OnMenuItemClickListener {
    /**
     * Holds the order value of the chapter last passed to setTitle. Int.MIN_VALUE means no title
     * has been set yet, which also skips the slide animation for the first title.
     */
    private var lastChapterId = Int.MIN_VALUE

    private val smallPadding = resources.getDimensionPixelOffset(R.dimen.common_2dp)
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.common_16dp)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.common_8dp)
    private val iconPadding = resources.getDimensionPixelSize(R.dimen.common_4dp)
    /**
     * Filled from selectableItemBackground in onFinishInflate and stays -1 until then.
     * getResourceId(0, 0) yields 0 if the theme does not resolve it.
     */
    private var selectableBackgroundRes = -1

    lateinit var mToolbar: Toolbar
    lateinit var mProgressBar: ProgressBar
    lateinit var mViewSwitcher: ViewSwitcher
    lateinit var mTopView: View

    private lateinit var mItemRotation: MenuItem
    private lateinit var mItemReport: MenuItem
    private lateinit var mItemManualDownload: MenuItem

    /**
     * These four slide animations are loaded once in onFinishInflate and reused by every setTitle
     * call that animates.
     */
    private var outToRightAnimation: Animation? = null
    private var outToLeftAnimation: Animation? = null

    private var inFromRightAnimation: Animation? = null
    private var inFromLeftAnimation: Animation? = null

    /**
     * Drop-down arrow shown to the right of each chapter line. It is tinted with the secondary
     * text color and shared by both chapter views.
     */
    private lateinit var drawableArrow: Drawable

    /**
     * A PublishSubject, so subscribers receive only events emitted after they subscribe. Nothing
     * is replayed to late listeners.
     */
    val events = PublishSubject.create<ReaderEvent>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val context = context
        orientation = VERTICAL
        inflate(context, R.layout.photoviewer_top_controls, this)
        // Returning true for ACTION_DOWN claims the gesture for this bar, so taps on its empty
        // area do not fall through to the views behind it.
        this.setOnTouchListener { v, event -> event.action == MotionEvent.ACTION_DOWN }

        mToolbar = findViewById(com.zalsavel.mangarock.android.R.id.toolbar)!!
        mProgressBar = findViewById(R.id.photoviewer_progress_bar)!!
        mViewSwitcher = findViewById(R.id.viewSwitcher)!!
        mTopView = findViewById(R.id.top_view)!!
        // mutate() gives this drawable its own state, so the color filter set next does not tint
        // other users of the same resource.
        val upArrow = ContextCompat.getDrawable(context, R.drawable.vector_ic_nav_back_dark)!!.mutate()
        // MRStyle index 34 holds the primary text color, index 35 the secondary one
        val arrowStyle = context.obtainStyledAttributes(R.styleable.MRStyle)
        val arrowColor = arrowStyle.getColor(34, ContextCompat.getColor(context, R.color.text_primary_light))
        // The TypedArray is recycled right after the one color is read. The same pattern repeats
        // for every MRStyle lookup in this class.
        arrowStyle.recycle()
        upArrow.colorFilter = PorterDuffColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        mToolbar.navigationIcon = upArrow
        mToolbar.setNavigationOnClickListener { events.onNext(OpenNavigationView()) }
        mToolbar.inflateMenu(R.menu.photoviewer_action_bar)
        val menu = mToolbar.menu
        val action_photoviewer_setting = menu.findItem(R.id.action_photoviewer_setting)
        val anotherSetting = ContextCompat.getDrawable(getContext(), R.drawable.vector_ic_settings)!!.mutate()
        val anotherArrowStyle = context.obtainStyledAttributes(R.styleable.MRStyle)
        val anotherArrowColor = anotherArrowStyle.getColor(34,
                ContextCompat.getColor(context, R.color.text_primary_light))
        anotherArrowStyle.recycle()
        anotherSetting.colorFilter = PorterDuffColorFilter(anotherArrowColor, PorterDuff.Mode.SRC_IN)
        action_photoviewer_setting.icon = anotherSetting

        mItemRotation = menu.findItem(R.id.action_photoviewer_lock)
        mItemReport = menu.findItem(R.id.action_issue_reporting)
        mItemManualDownload = menu.findItem(R.id.action_manual_download)

        // Must come after inflateMenu, whose items this listener serves.
        mToolbar.setOnMenuItemClickListener(this)

        inFromRightAnimation = AnimationUtils.loadAnimation(context,
                R.anim.in_from_right)
        inFromLeftAnimation = AnimationUtils.loadAnimation(context,
                R.anim.in_from_left)
        outToRightAnimation = AnimationUtils.loadAnimation(context,
                R.anim.out_to_right)
        outToLeftAnimation = AnimationUtils.loadAnimation(context,
                R.anim.out_to_left)

        // Index 0 refers to the single attribute in the passed array.
        with(context.obtainStyledAttributes(intArrayOf(com.zalsavel.mangarock.android.R.attr.selectableItemBackground))) {
            selectableBackgroundRes = getResourceId(0, 0)
            recycle()
        }

        drawableArrow = ResourcesCompat.getDrawable(resources, R.drawable.vector_ic_arrow_drop_down, null)!!.mutate()
        val anotherArrowColorStyle = context.obtainStyledAttributes(R.styleable.MRStyle)
        val anotherArrowColor2 = anotherArrowColorStyle.getColor(35,
                ContextCompat.getColor(context, R.color.text_secondary_light))
        anotherArrowColorStyle.recycle()
        drawableArrow.colorFilter = PorterDuffColorFilter(anotherArrowColor2, PorterDuff.Mode.SRC_IN)
        drawableArrow.setBounds(0, 0, verticalPadding, verticalPadding)
    }

    /**
     * Resets both horizontal margins to 0 on every call, then adds one back only in landscape,
     * with a cutout present, and when isReversed is true. It assumes the parent is a
     * RelativeLayout; otherwise the cast throws.
     */
    fun updateLayoutMargins(isReversed: Boolean) {
        if (isEdgeCutoutEnabled) {
            val params = layoutParams as RelativeLayout.LayoutParams

            params.rightMargin = 0
            params.leftMargin = 0
            val resources = resources
            val orientation = resources.configuration.orientation
            // Example: with safeInsetLeft 80 and safeInsetRight 0, isCutoutOnLeft is true and
            // cutoutSize is 80, so leftMargin becomes 80 and rightMargin stays 0.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && hasDisplayCutout && isReversed) {
                if (isCutoutOnLeft) {
                    params.leftMargin = cutoutSize
                } else {
                    params.rightMargin = cutoutSize
                }
            }
            // Assigning layoutParams again makes the changed margins take effect through a new
            // layout pass.
            layoutParams = params
        }
    }

    // The display cutout of this window (API 28+), read from the root window insets.
    private val isEdgeCutoutEnabled: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    /**
     * Both values are false or absent when the view is not attached, because rootWindowInsets is
     * null then.
     */
    private val hasDisplayCutout: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && rootWindowInsets?.displayCutout != null
    /**
     * In updateLayoutMargins this is read only after hasDisplayCutout passes, which keeps the
     * displayCutout access behind the API 28 check.
     */
    private val isCutoutOnLeft: Boolean
        get() = (rootWindowInsets?.displayCutout?.safeInsetLeft ?: 0) > 0
    /**
     * Uses the larger side inset. For left 0 and right 96 it gives 96, and it falls back to 0 when
     * there are no insets.
     */
    private val cutoutSize: Int
        get() = rootWindowInsets?.displayCutout?.let { Math.max(it.safeInsetLeft, it.safeInsetRight) } ?: 0

    /**
     * Reassigning the same params object is what makes the new height apply. mTopView must already
     * be bound by onFinishInflate.
     */
    fun setTopBarHeight(height: Int) {
        mTopView.run {
            val params = layoutParams
            params.height = height
            layoutParams = params
        }
    }

    /**
     * Builds a fresh mutated drawable each call and tints it with the same primary color used for
     * the other toolbar icons.
     */
    fun setLockButtonIcon(isPortrait: Boolean) {
        val icon = if (isPortrait) R.drawable.vector_ic_rotation_lock else R.drawable.vector_ic_rotation_active
        val newIcon = ContextCompat.getDrawable(context, icon)!!.mutate()
        val a = context.obtainStyledAttributes(R.styleable.MRStyle)
        val color = a.getColor(34, ContextCompat.getColor(context, R.color.text_primary_light))
        a.recycle()
        newIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        mItemRotation.icon = newIcon
    }

    /**
     * Keeps the two items exclusive: exactly one of report and manual download is visible at any
     * time.
     */
    fun setVisibleReport(showPhotoInfoAndReporting: Boolean) {
        mItemReport.isVisible = showPhotoInfoAndReporting
        mItemManualDownload.isVisible = !showPhotoInfoAndReporting
    }

    /**
     * Returns early for a null manga or chapter, or when chapter.order equals the last shown
     * order, so repeated calls for the same chapter do nothing.
     */
    fun setTitle(manga: Manga?, chapter: Chapter2?, isReversed: Boolean) {
        if (manga == null || chapter == null || lastChapterId == chapter.order) {
            return
        }
        mViewSwitcher.clearAnimation()
        // Not reversed: with last order 5 and new order 3, the title comes in from the right and
        // goes out to the left. Reversed mirrors this, giving in from the left and out to the
        // right. Slides are chosen only once a title exists and the bar is not GONE.
        if (Int.MIN_VALUE != lastChapterId && GONE != visibility) {
            when {
                isReversed -> {
                    mViewSwitcher.inAnimation = if (chapter.order < lastChapterId) inFromLeftAnimation else inFromRightAnimation
                    mViewSwitcher.outAnimation = if (chapter.order < lastChapterId) outToRightAnimation else outToLeftAnimation
                }

                else -> {
                    mViewSwitcher.inAnimation = if (chapter.order < lastChapterId) inFromRightAnimation else inFromLeftAnimation
                    mViewSwitcher.outAnimation = if (chapter.order < lastChapterId) outToLeftAnimation else outToRightAnimation
                }
            }
        }
        // Posted to the switcher's queue, so the child views are built and swapped after the
        // current pass rather than inside this call.
        mViewSwitcher.post {
            // nextView is the currently hidden child, which gets filled and then revealed by
            // showNext.
            val visibleViewInSwitcher = mViewSwitcher.nextView as LinearLayout
            val textView: TextView
            val chapterView: TextView
            when {
                // Each switcher child gets its title and chapter TextViews on its first use, at
                // indexes 0 and 1. Later uses find two children and reuse them.
                visibleViewInSwitcher.childCount < 2 -> {
                    textView = TextView(context).apply {
                        textSize = 16f
                        val textAppearanceStyle = context.obtainStyledAttributes(R.styleable.MRStyle)
                        val color = textAppearanceStyle.getColor(34, ContextCompat.getColor(context, R.color.text_primary_light))
                        textAppearanceStyle.recycle()
                        setTextColor(color)
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.CENTER_VERTICAL
                        setLines(1)
                        setPadding(horizontalPadding, 0, horizontalPadding, smallPadding)
                    }
                    val layoutParamsTop = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The title view takes index 0, matching the getChildAt(0) cast in the reuse
                    // branch.
                    visibleViewInSwitcher.addView(textView, 0, layoutParamsTop)

                    chapterView = TextView(context).apply {
                        textSize = 14f
                        ellipsize = TextUtils.TruncateAt.END
                        setLines(1)
                        val textAppearanceStyle = context.obtainStyledAttributes(R.styleable.MRStyle)
                        val color = textAppearanceStyle.getColor(35,
                                ContextCompat.getColor(context, R.color.text_secondary_light))
                        textAppearanceStyle.recycle()
                        setTextColor(color)
                        setPadding(horizontalPadding, smallPadding, horizontalPadding, smallPadding)
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawableArrow, null)
                        compoundDrawablePadding = iconPadding
                        setBackgroundResource(selectableBackgroundRes)
                        isClickable = true
                    }
                    val layoutParamsBottom = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParamsBottom.setMargins(0, 0, 0,
                            resources.getDimensionPixelOffset(R.dimen.common_8dp))
                    // The chapter view takes index 1, matching getChildAt(1). It is made clickable
                    // with the theme's selectable background.
                    visibleViewInSwitcher.addView(chapterView, 1, layoutParamsBottom)
                }

                else -> {
                    textView = visibleViewInSwitcher.getChildAt(0) as TextView
                    chapterView = visibleViewInSwitcher.getChildAt(1) as TextView
                }
            }

            textView.text = manga.name
            chapterView.text = chapter.title
            // Setting the listener again on a reused view replaces the earlier one, so each click
            // emits only one event.
            chapterView.setOnClickListener { events.onNext(ChapterListButtonClicked()) }
            mViewSwitcher.showNext()
        }
        // Recorded right away rather than inside the posted block, so a repeat call made before
        // the post runs is already filtered out.
        lastChapterId = chapter.order
    }

    fun setChapterProgress(progress: Int) {

        if (progress > 0) {
            mProgressBar.visibility = VISIBLE
        } else {
            mProgressBar.visibility = INVISIBLE
        }
        mProgressBar.progress = progress
        // This last assignment decides the final state. For example, 57 leaves the bar VISIBLE at
        // 57, while 100 or more removes it from layout with GONE.
        mProgressBar.visibility = if (progress >= 100) GONE else VISIBLE
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_issue_reporting -> {
                events.onNext(ReportButtonClicked())
            }

            R.id.action_manual_download -> {
                events.onNext(ManualDownloadButtonClicked())
            }

            R.id.action_photoviewer_lock -> {
                events.onNext(RotationLockButtonClicked())
            }

            R.id.action_photoviewer_setting -> {
                events.onNext(SettingsButtonClicked())
            }
        }
        // Returns false for every item, after emitting the matching event. Ids not listed above
        // emit nothing.
        return false
    }
}
