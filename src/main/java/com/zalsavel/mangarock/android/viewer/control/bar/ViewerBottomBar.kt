/*
 * Implements the viewer's bottom control bar, which shows a page label and prev, grid and next
 * buttons tinted from the theme. Setup happens in onFinishInflate: it inflates the child layout,
 * binds the views, tints the icons and wires the clicks. User actions leave the bar only as
 * ReaderEvent values on the actions subject. The host calls updateLayoutMargins and updateLabel to
 * keep the bar clear of the navigation bar and to show the current page range.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import zalsavel.BottomBarInflatedEvent
import zalsavel.GridClickEvent
import zalsavel.NextClickEvent
import zalsavel.PrevClickEvent
import io.reactivex.subjects.PublishSubject
import zalsavel.ReaderEvent
import zalsavel.ScreenUtils

class ViewerBottomBar : RelativeLayout {
    lateinit var mBottomLabel: TextView
    lateinit var mPrev: ImageButton
    lateinit var mGrid: ImageButton
    lateinit var mNext: ImageButton
    /**
     * A PublishSubject delivers only to observers already subscribed, so events emitted before a
     * subscription are lost.
     */
    val actions: PublishSubject<ReaderEvent> = PublishSubject.create()
    /**
     * One lock is shared by all three buttons, so a tap on any of them blocks the others for 500
     * ms.
     */
    private var clickLocked = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyling: Int) : super(context, attrs, defStyling)

    override fun onFinishInflate() {
        super.onFinishInflate()

        View.inflate(context, R.layout.photoviewer_control_bottom_new, this)

        // Reads a color from the MRStyle theme attributes, falling back to base_light. The typed
        // array is recycled right after the read.
        var actionViewTextColor = context.obtainStyledAttributes(R.styleable.MRStyle).run {
            val textColor = getColor(14, ContextCompat.getColor(context, R.color.base_light))
            recycle()
            textColor
        }
        setBackgroundColor(actionViewTextColor)

        mBottomLabel = findViewById<TextView>(R.id.photopage_bottom_label)!!
        mPrev = findViewById<ImageButton>(R.id.photopage_bottom_control_prev)!!
        mGrid = findViewById<ImageButton>(R.id.photopage_bottom_control_grid_mode)!!
        mNext = findViewById<ImageButton>(R.id.photopage_bottom_control_next)!!

        // The same local is reused for the icon tint, falling back to focus_light.
        actionViewTextColor = context.obtainStyledAttributes(R.styleable.MRStyle).run {
            val textColor = getColor(17, ContextCompat.getColor(context, R.color.focus_light))
            recycle()
            textColor
        }

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        ContextCompat.getDrawable(context, R.drawable.vector_ic_viewer_pre)!!
                .mutate()
                .apply {
                    colorFilter = PorterDuffColorFilter(actionViewTextColor, PorterDuff.Mode.SRC_IN)
                    mPrev.setImageDrawable(this)
                }
        ContextCompat.getDrawable(context, R.drawable.vector_ic_grid_control_bottom)!!
                .mutate()
                .apply {
                    colorFilter = PorterDuffColorFilter(actionViewTextColor, PorterDuff.Mode.SRC_IN)
                    mGrid.setImageDrawable(this)
                }
        ContextCompat.getDrawable(context, R.drawable.vector_ic_viewer_next)!!
                .mutate()
                .apply {
                    colorFilter = PorterDuffColorFilter(actionViewTextColor, PorterDuff.Mode.SRC_IN)
                    mNext.setImageDrawable(this)
                }

        // Consuming ACTION_DOWN keeps touches on the bar from reaching views beneath it.
        setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_DOWN }

        // This is emitted during inflation, so only observers subscribed before this point receive
        // it.
        actions.onNext(BottomBarInflatedEvent())
        mPrev.setOnClickListener {
            if (!clickLocked) {
                clickLocked = true
                // Example: prev is tapped at 0 ms, so a next tap at 300 ms is ignored and one at
                // 600 ms is accepted.
                postDelayed({ clickLocked = false }, 500)
                actions.onNext(PrevClickEvent())
            }
        }

        mGrid.setOnClickListener {
            if (!clickLocked) {
                clickLocked = true
                postDelayed({ clickLocked = false }, 500)
                actions.onNext(GridClickEvent())
            }
        }

        mNext.setOnClickListener {
            if (!clickLocked) {
                clickLocked = true
                postDelayed({ clickLocked = false }, 500)
                actions.onNext(NextClickEvent())
            }
        }
    }

    fun updateLayoutMargins(landscape: Boolean) {
        // Small screens keep whatever margins they already have.
        if (!ScreenUtils.isSmallScreen()) {
            val params = layoutParams as RelativeLayout.LayoutParams
            // Both margins are reset first, so a margin from a previous orientation does not
            // linger.
            params.rightMargin = 0
            params.leftMargin = 0
            // A margin is added only when the device is in landscape, a navigation bar exists and
            // the caller passes landscape=true.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && ScreenUtils.hasNavigationBar() && landscape) {
                if (ScreenUtils.isReverseLandscape()) {
                    // In reverse landscape the navigation bar sits on the left, so the offset goes
                    // there.
                    params.leftMargin = ScreenUtils.getNavigationBarWidth()
                } else {
                    params.rightMargin = ScreenUtils.getNavigationBarWidth()
                }
            }
            // Reassigning layoutParams applies the changed margins.
            layoutParams = params
        }

    }

    fun updateLabel(firstVisiblePage: Int, lastVisiblePage: Int, maxPages: Int) {
        context?.let {
            mBottomLabel.visibility = View.VISIBLE
            // If either index is negative, only the first page is shown. For example, first=4 and
            // last=-1 with 20 pages passes 5 and 20.
            if (lastVisiblePage < 0 || firstVisiblePage < 0) {
                mBottomLabel.text = getContext().getString(R.string.artwork_viewer_title, 1 + firstVisiblePage, maxPages)
            } else {
                // Indices are converted to 1-based. For example, first=0 and last=1 with 20 pages
                // passes 1, 2 and 20.
                mBottomLabel.text = getContext().getString(R.string.viewer_page_index_from_to_format, 1 + firstVisiblePage, 1 + lastVisiblePage, maxPages)
            }
        }
    }

    companion object
}
