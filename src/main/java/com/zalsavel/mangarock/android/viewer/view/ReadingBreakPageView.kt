/*
 * Shows the reading-break page placed after a chapter: a title, the chapter's subtitle, a column
 * of widget views built from the page's items, and a floating button that counts down until the
 * next chapter can be opened or, on a selected page, closes the viewer. bind fills in the texts,
 * then addWidgets takes widgets from the shared pool or creates them, lays them out and wires the
 * button's countdown listener. clearWidgets hands the widgets back to the pool on rebind and on
 * recycle. The countdown starts once the first widget and the button fit in the visible area,
 * which is checked after layout and again in onPageDestroyed. The remaining time is kept in
 * page.chapter.serverTime so a rebind resumes from it.
 */
package com.zalsavel.mangarock.android.viewer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.databinding.ViewDataBinding
import android.graphics.Point
import android.graphics.Rect
import android.support.v4.text.HtmlCompat
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton

import zalsavel.ReadingBreakPageItem
import zalsavel.ReadingBreakBinding
import zalsavel.ReadingBreakPageBinding2
import zalsavel.PrefUtils
import zalsavel.WidgetFactory
import zalsavel.ReadingBreakViewPool
import zalsavel.ScreenSize
import zalsavel.ModelBase2
import zalsavel.BlankViewHolder
import zalsavel.BaseViewHolder2

class ReadingBreakPageView : PageView<ReadingBreakPageItem, ViewDataBinding> {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView

    private lateinit var widgetContainer: ViewGroup
    private lateinit var nextChapterButton: NextChapterButton
    /**
     * Fade-out animator for the button; it is cancelled before a new countdown starts in
     * onPageDestroyed.
     */
    private var countdownAnimator: ValueAnimator? = null
    /**
     * Pool that clearWidgets returns widgets to and addWidgets takes them from; it is lateinit, so
     * it must be set before the first bind.
     */
    lateinit var viewPool: ReadingBreakViewPool
    private lateinit var buttonWrapper: View

    private val gapSmall = resources.getDimensionPixelSize(R.dimen.common_10dp)
    /**
     * Widgets currently added to widgetContainer, in the order of page.items; the first one
     * anchors computeBreakOffset and the last one is checked for BlankViewHolder.
     */
    private val widgets = ArrayList<BaseViewHolder2<*>>()
    private val marginMedium = resources.getDimensionPixelSize(R.dimen.common_margin_16dp)
    private val gapTiny = resources.getDimensionPixelSize(R.dimen.common_4dp)
    private val marginLarge = resources.getDimensionPixelSize(R.dimen.common_margin_24dp)
    private val nextChapterHeight = resources.getDimensionPixelSize(R.dimen.viewer_next_chapter_height)
    /**
     * Width of each widget container when above zero, set in bindViews; zero means match the
     * parent.
     */
    private var fixedWidth = 0

    /**
     * Scratch objects that are reset and refilled on each computeBreakOffset call.
     */
    private val childBounds = Rect()
    private val visibleRect = Rect()
    private val visibleOffset = Point()

    private var widgetWidth = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Screen width minus gapSmall on each side, matching the side margins that addWidgets
        // gives each container; this width is passed to newly created widgets.
        widgetWidth = ScreenSize.screenWidth - gapSmall * 2
    }

    override fun bind(bindingView: ViewDataBinding) {
        // Returns pooled widgets left over from an earlier bind before new ones are added.
        clearWidgets()
        // The two binding classes take the same three live data under different setter names. Each
        // gets the reader view model's selection mode, current page and scale, but only when the
        // reader is a RecyclerViewReader.
        if (bindingView is ReadingBreakBinding) {
            bindingView.setChapter(page)
            (reader as? RecyclerViewReader)?.let {
                bindingView.setVisibleLiveData(it.viewModel.isSelectionMode)
                bindingView.setChapterLiveData(it.viewModel.currentPage)
                bindingView.setAlphaLiveData(it.viewModel.scale)
            }
        } else if (bindingView is ReadingBreakPageBinding2) {
            bindingView.setChapter(page)
            (reader as? RecyclerViewReader)?.let {
                bindingView.setEndOfChapterLiveData(it.viewModel.isSelectionMode)
                bindingView.setChapterLiveData(it.viewModel.currentPage)
                bindingView.setProgressLiveData(it.viewModel.scale)
            }
        }

        // Resets the button so the countdown may start again for this page.
        nextChapterButton.state = NextChapterButton.State.IDLE

        // An unselected page with time left shows the wait in whole seconds, in bold: a serverTime
        // of 4500 gives 4 + 1 = 5, and 4000 also gives 5. A selected page shows the close action
        // instead.
        if (page.selected.not()) {
            if (page.chapter.serverTime != 0L) {
                val nextSecond = "<b>${(page.chapter.serverTime / 1000L + 1L).toInt()}</b>"
                nextChapterButton.setTextCenter(HtmlCompat.fromHtml(context.getString(R.string.next_chapter_available_in, nextSecond), 0))
                nextChapterButton.leftProgress.visibility = View.VISIBLE
            }
        } else {
            nextChapterButton.setTextCenter(context.getString(R.string.close_viewer))
            nextChapterButton.leftImage.setImageResource(R.drawable.v3_vector_ic_close_viewer)
            nextChapterButton.leftImage.visibility = View.VISIBLE
        }

        if (page.selected) {
            titleView.text = context.getString(R.string.end_of_latest_chapter)
        } else {
            titleView.text = context.getString(R.string.end_of_chapter)
        }
        subtitleView.text = page.chapter.title

        // Runs after the texts and the button state are set, because the layout listener added
        // here may start the countdown.
        addWidgets()

    }

    /**
     * Gives the widgets back to the pool when the page is recycled.
     */
    override fun recycle() {
        clearWidgets()
    }

    override fun bindViews() {
        // The title id comes from a different module's R class than the other ids.
        titleView = findViewById<TextView>(com.zalsavel.mangarock.android.lotus.R.id.tvTitle)!!
        subtitleView = findViewById<TextView>(R.id.tvSubTitle)!!
        widgetContainer = findViewById<ViewGroup>(R.id.lnlWidgetContainer)!!
        nextChapterButton = findViewById<NextChapterButton>(R.id.btnFloating)!!
        buttonWrapper = findViewById<View>(R.id.btnWrapper)!!
        // A stored theme value of 1 picks the dark wrapper background; any other value, including
        // the default 0, picks the light one.
        val theme = PrefUtils.getInt("app-theme-config-value", 0)
        if (theme == 1) {
            buttonWrapper.setBackgroundResource(R.drawable.shape_viewer_reading_break_background_dark)
        } else {
            buttonWrapper.setBackgroundResource(R.drawable.shape_viewer_reading_break_background_light)
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val orientation = context.resources.configuration.orientation
        // Tablets and landscape screens give each widget 80% of the display width, so 1920 px
        // gives 1536. Phones in portrait leave the value at 0, so widgets match the parent.
        fixedWidth = if (context.resources.getBoolean(R.bool.isTablet) || orientation == Configuration.ORIENTATION_LANDSCAPE) (displayMetrics.widthPixels * 0.8).toInt() else 0
    }

    private fun clearWidgets() {
        // Each widget's container is removed and its holder is given back to the pool.
        // removeAllViews then also drops any other children left in the container.
        widgets.forEach {
            widgetContainer.removeView(it.container)
            viewPool.recycle(it)
        }
        widgetContainer.removeAllViews()
        widgets.clear()
    }

    /**
     * Re-checks the button when this page's destroyed callback runs. With no widgets nothing
     * happens. When the last widget is a BlankViewHolder, the button is shown at full opacity with
     * no countdown.
     */
    override fun onPageDestroyed() {
        super.onPageDestroyed()
        if (widgets.isEmpty()) {
            return
        }

        if (widgets.last() is BlankViewHolder) {
            nextChapterButton.setAlpha(1f)
            nextChapterButton.setVisibility(View.VISIBLE)
            return
        }

        // A non-negative offset means the first widget plus the button fit in the visible area.
        // Outside the vertical reader this always holds, because computeBreakOffset returns 0
        // there.
        val offset = computeBreakOffset()
        if (offset >= 0) {
            // begin countdown
            if (reader is VerticalReader) {
                // In the vertical reader, the wrapper is moved so that its bottom sits at the
                // visible bottom.
                buttonWrapper.setY(offset.toFloat() - nextChapterHeight)
            }
            // Only an idle button starts a countdown; one already counting is left running.
            if (nextChapterButton.state == NextChapterButton.State.IDLE) {
                countdownAnimator?.cancel()
                showCountdown()
            }
        } else {
            // In the vertical reader, the button is hidden and its animator dropped when the
            // offset is below the first widget's bottom plus half the button height and
            // marginLarge. Otherwise the wrapper follows the offset.
            if (reader is VerticalReader) {
                if (offset < widgets[0].container.height + childBounds.bottom + nextChapterHeight / 2 + marginLarge) {
                    nextChapterButton.setVisibility(View.INVISIBLE)
                    nextChapterButton.animator?.run {
                        removeAllUpdateListeners()
                        cancel()
                        nextChapterButton.animator = null
                    }
                } else {
                    buttonWrapper.setY(offset.toFloat() - nextChapterHeight)
                }
            }
            // A running countdown is stopped by marking the button idle and fading it from full
            // opacity to zero. When the fade ends, the button is hidden and its own animator is
            // cancelled and cleared.
            if (nextChapterButton.state == NextChapterButton.State.COUNTDOWN) {

                nextChapterButton.state = NextChapterButton.State.IDLE
                countdownAnimator = ValueAnimator.ofFloat(1f, 0f)
                countdownAnimator?.addUpdateListener { animation ->
                    nextChapterButton.setAlpha(1f - animation.getAnimatedFraction())
                }
                countdownAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        nextChapterButton.setVisibility(View.INVISIBLE)
                        nextChapterButton.animator?.run {
                            removeAllUpdateListeners()
                            cancel()
                            nextChapterButton.animator = null
                        }
                    }
                })
                countdownAnimator?.start()
            }
        }
    }

    override fun onPageShown() {
        // Stops any button animation and resets the state to idle before the base class handles
        // the page being shown.
        nextChapterButton.animator?.run {
            removeAllUpdateListeners()
            cancel()
            nextChapterButton.animator = null
        }
        nextChapterButton.state = NextChapterButton.State.IDLE
        super.onPageShown()
    }

    /**
     * A touch within marginMedium of the button counts as a hit. Otherwise the first widget whose
     * container holds the point decides: a hit on one of its listed views counts, and anything
     * else falls back to the base test.
     */
    override fun hitTest(x: Float, y: Float): Boolean {
        if (isInsideView(nextChapterButton, x, y, marginMedium)) {
            return true
        }

        widgets.forEach { widget ->
            if (isInsideView(widget.container, x, y, 0)) {
                return widget.views?.firstOrNull { isInsideView(it, x, y, 0) } != null ||
                        super.hitTest(x, y)
            }
        }

        return super.hitTest(x, y)
    }

    /**
     * Returns the bottom of this view's visible part, in its own coordinates, when that bottom is
     * at or below the point where the button fits under the first widget. It returns -1 when it is
     * not, and 0 for any reader that is not vertical. Example: a visible top of 0, a view origin
     * at -100 and a visible height of 800 give 0 + 100 + 800 = 900. With the first widget at y 40,
     * 500 px high, and a 56 px button, the break offset is 596, so 900 is returned. widgets must
     * not be empty.
     */
    private fun computeBreakOffset(): Int {
        if (reader is VerticalReader) {
            childBounds.set(0, 0, 0, 0)
            visibleRect.set(0, 0, 0, 0)
            visibleOffset.set(0, 0)
            getGlobalVisibleRect(visibleRect, visibleOffset)
            // With an empty rect, this leaves childBounds.bottom at the first widget's top edge in
            // this view's coordinates.
            offsetDescendantRectToMyCoords(widgets[0].container, childBounds)
            val visibleBottom = visibleRect.top - visibleOffset.y + visibleRect.height()

            val breakOffset = widgets[0].container.height + childBounds.bottom + nextChapterHeight
            if (visibleBottom >= breakOffset) {
                return visibleBottom
            }
            return -1
        }

        return 0
    }

    private fun addWidgets() {
        // Every item gets gapSmall on both sides. The first item gets gapTiny on top and the
        // others 0; the last gets gapTiny below and the others gapSmall. With three items the
        // top/bottom margins are tiny/small, 0/small and 0/tiny.
        page.items.forEachIndexed { i, it ->
            // reuse a pooled widget of the same kind, or create a new one
            val pooled = viewPool.widgetsByClass[WidgetFactory.modelKey(it)]
            // A pooled holder is taken from the front of the list stored under the item's model
            // key, so it leaves the pool while in use. Otherwise a new one is created at
            // widgetWidth.
            val widget = if (pooled != null && !pooled.isEmpty()) pooled.removeAt(0) else WidgetFactory.createWidget(this, it, widgetWidth)
            (widget.container as? ViewGroup)?.let {
                val layoutParams = LinearLayout.LayoutParams(if (fixedWidth > 0) fixedWidth else LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val isLastItem = i == page.items.size - 1
                if (i == 0) {
                    val top = gapTiny
                    if (isLastItem) {
                        layoutParams.setMargins(gapSmall, top, gapSmall, gapTiny)
                    } else {
                        layoutParams.setMargins(gapSmall, top, gapSmall, gapSmall)
                    }
                } else {
                    if (isLastItem) {
                        layoutParams.setMargins(gapSmall, 0, gapSmall, gapTiny)
                    } else {
                        layoutParams.setMargins(gapSmall, 0, gapSmall, gapSmall)
                    }
                }
                widgetContainer.addView(it, layoutParams)
            }
            @Suppress("UNCHECKED_CAST")
            (widget as? BaseViewHolder2<ModelBase2>)?.bindModel(it)
            widgets.add(widget)
        }

        // The button starts transparent and with no click action; the action is attached only when
        // the countdown finishes.
        nextChapterButton.setAlpha(0f)
        nextChapterButton.setOnClickListener(null)

        nextChapterButton.listener = object : NextChapterButton.CountdownListener {
            override fun onCountdownTick(millisUntilFinish: Long) {
                // Each tick stores the remaining milliseconds, never below zero, so bind and
                // showCountdown resume from that value.
                page.chapter.serverTime = if (millisUntilFinish < 0) 0L else millisUntilFinish
            }

            override fun onCountdownFinished(autoAnimation: Boolean) {
                // With autoAnimation, the button's bound changes are animated as its icons and
                // text switch.
                if (autoAnimation) {
                    TransitionManager.beginDelayedTransition(nextChapterButton as ViewGroup?, ChangeBounds())
                }
                nextChapterButton.leftProgress.visibility = View.GONE
                nextChapterButton.rightImage.visibility = View.GONE
                nextChapterButton.leftImage.visibility = View.GONE
                if (page.selected) {
                    nextChapterButton.setTextCenter(context.getString(R.string.close_viewer))
                    nextChapterButton.leftImage.setImageResource(R.drawable.v3_vector_ic_close_viewer)
                    nextChapterButton.leftImage.visibility = View.VISIBLE
                } else {
                    nextChapterButton.setTextCenter(context.getString(R.string.go_next_chapter))

                    // In the horizontal reader, a true direction puts the left-to-right arrow on
                    // the right, and false puts the right-to-left arrow on the left. The vertical
                    // reader uses the right-side arrow. Each icon is made visible through a post
                    // to the view's queue.
                    if (reader is HorizontalReader) {
                        if (reader.direction) {
                            nextChapterButton.rightImage.setImageResource(R.drawable.v3_vector_ic_next_chapter_horizontal_ltr)
                            nextChapterButton.rightImage.post { nextChapterButton.rightImage.visibility = View.VISIBLE }
                        } else {
                            nextChapterButton.leftImage.setImageResource(R.drawable.v3_vector_ic_next_chapter_horizontal_rtl)
                            nextChapterButton.leftImage.post { nextChapterButton.leftImage.visibility = View.VISIBLE }
                        }
                    } else {
                        nextChapterButton.rightImage.setImageResource(R.drawable.v3_vector_ic_next_chapter_vertical)
                        nextChapterButton.rightImage.post { nextChapterButton.rightImage.visibility = View.VISIBLE }
                    }
                }

                // Zero marks the wait as over, so a later bind shows no waiting time.
                page.chapter.serverTime = 0L

                // Lets the activity update its decorations for the next chapter once that chapter
                // is available.
                if (!page.selected) {
                    val activity = reader.activity as? ViewerActivity
                    activity?.refreshChapterDecorations(page.nextChapter)
                }

                // On a selected page, a click finishes the activity unless it is already finishing
                // or destroyed. Otherwise the reader is told about this view through
                // onViewAttached.
                nextChapterButton.setOnClickListener { view ->
                    val activity = reader.activity as? ViewerActivity
                    activity?.let {
                        if (page.selected) {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.finish()
                            }
                        } else {
                            reader.onViewAttached(this@ReadingBreakPageView)
                        }
                    }
                }
            }
        }

        // After the last widget's first layout with widgets present, the countdown starts if the
        // button fits and is idle; otherwise the button is forced idle. The listener then removes
        // itself, so it runs once. A trailing BlankViewHolder skips this step.
        if (widgets.last() !is BlankViewHolder) {
            widgets.last().container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!widgets.isEmpty()) {
                        val breakOffset = computeBreakOffset()
                        if (breakOffset >= 0) {
                            if (nextChapterButton.state == NextChapterButton.State.IDLE) {
                                showCountdown()
                            }
                        } else {
                            nextChapterButton.state = NextChapterButton.State.IDLE
                        }
                        widgets.last().container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Shows the wrapper and the button, which is still transparent, and marks the state as
     * counting down. It then runs the countdown for the time left in serverTime, passing selected
     * to startCountdown.
     */
    private fun showCountdown() {
        buttonWrapper.setAlpha(1f)
        buttonWrapper.setVisibility(View.VISIBLE)
        nextChapterButton.state = NextChapterButton.State.COUNTDOWN
        nextChapterButton.setAlpha(0f)
        nextChapterButton.setVisibility(View.VISIBLE)
        nextChapterButton.duration = page.chapter.serverTime
        nextChapterButton.startCountdown(page.selected)
    }

}
