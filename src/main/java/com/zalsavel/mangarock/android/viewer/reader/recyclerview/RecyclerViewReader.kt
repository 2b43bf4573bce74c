/*
 * Shows reader pages in a `ViewerRecyclerView` whose layout manager comes from the subclass and
 * whose adapter is a `PageAdapter`, both wired in `onCreateView`. Two scroll listeners follow the
 * visible range: one reports it to `onVisibleIndexesChanged` and tells page views when they are
 * hidden or settled, the other writes the centred page into the view model's `currentPage`.
 * `refreshLayout` copies the reader's `pages` and their queued actions into the adapter through
 * `DataChange`. `onPageSelected` jumps to a page with the range listener taken off during the
 * jump. `onCreateView` must run first, because every other method reads the `lateinit` fields it
 * sets.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView
import com.zalsavel.mangarock.android.viewer.interact.ViewerRecyclerView
import com.zalsavel.mangarock.android.viewer.reader.BaseReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import com.zalsavel.mangarock.android.viewer.view.ImagePageView
import com.zalsavel.mangarock.android.viewer.view.PageView
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView
import zalsavel.ChangeType
import zalsavel.DataChange
import zalsavel.DeviceInfo
import io.reactivex.disposables.Disposable
import zalsavel.FragmentHolder
import zalsavel.Logger
import zalsavel.PageAdapter
import zalsavel.Chapter2
import zalsavel.ScaledPage
import android.arch.lifecycle.ViewModelProviders

abstract class RecyclerViewReader : BaseReader() {
    protected lateinit var adapter: PageAdapter
    lateinit var recyclerView: ViewerRecyclerView
    lateinit var layoutManager: PageLayoutManager

    /**
     * True from a drag, from `smoothScrollBy` or from `onViewAttached` until the scroll settles to
     * idle; it is passed on to `onVisibleIndexesChanged`.
     */
    var isManualScrolling = false

    private inner class PageScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            super.onScrollStateChanged(view, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isManualScrolling = false

                    // On idle, each visible position from first to last inclusive whose holder is
                    // a `PageViewHolder` gets the idle state.
                    val startPosition = layoutManager.findFirstVisibleItemPosition()
                    val endPosition = layoutManager.findLastVisibleItemPosition()
                    (startPosition..endPosition).forEach {
                        (recyclerView.findViewHolderForAdapterPosition(it) as? PageAdapter.PageViewHolder)?.run {
                            (itemView as PageView<*, *>).onPageStateChanged(newState)
                        }
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isManualScrolling = true
                    (activity as? ViewerActivity)?.showReadingBreak()
                }
            }
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)

            if (pages.pages.isNotEmpty()) {

                var startPosition = layoutManager.findFirstVisibleItemPosition()
                val endPosition = layoutManager.findLastVisibleItemPosition()
                val position = layoutManager.findVisiblePosition(recyclerView.width, recyclerView.height)

                // -1 means the layout manager found no such item, so nothing is reported.
                if (startPosition == -1 || endPosition == -1 || position == -1) {
                    return
                }

                // `scrollReady` is false while the scroll started by `onViewAttached` is still
                // running.
                onVisibleIndexesChanged(startPosition, endPosition, position, scrollReady, isManualScrolling)

                if (startPosition > endPosition) {
                    return
                }

                // Walks start to end inclusive, e.g. start 3 and end 5 visits 3, 4 and 5; the
                // start > end check above keeps this from running forever.
                while (true) {
                    recyclerView.findViewHolderForAdapterPosition(startPosition)?.run {
                        if (this is PageAdapter.PageViewHolder) {
                            val pageView = (itemView as PageView<*, *>)
                            when {
                                // On MEDIUM and HIGH_END devices every visible page gets
                                // `onPageHidden`; on other levels only reading-break pages get it.
                                deviceLevel == DeviceInfo.Level.MEDIUM ||
                                        deviceLevel == DeviceInfo.Level.HIGH_END ||
                                        pageView is ReadingBreakPageView -> pageView.onPageHidden()
                            }

                            // With exactly one item on screen, overscroll is allowed only when
                            // that item is a reading-break page.
                            if (startPosition == endPosition) {
                                if (pageView is ReadingBreakPageView) {
                                    recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
                                } else {
                                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                                }
                            }

                        }
                    }

                    if (startPosition == endPosition) {
                        break
                    }
                    startPosition++
                }
            }
        }
    }

    /**
     * Kept as one instance so that `onPageSelected` can remove it and add it back.
     */
    private val scrollListener = PageScrollListener()

    /**
     * Written by `ShowPageRunnable`; it is `lateinit`, so reading it before the first assignment
     * throws.
     */
    internal lateinit var disposable: Disposable

    private lateinit var deviceLevel: DeviceInfo.Level

    lateinit var viewModel: ReaderViewModel

    abstract fun getReadingLayout(): Int

    /**
     * Called once per `onCreateView`, after the recycler view exists.
     */
    abstract fun createLayoutManager(context: Context): PageLayoutManager

    /**
     * Returns null and leaves every `lateinit` field unset when the fragment has no activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.run {
            viewModel = ViewModelProviders.of(this).get(ReaderViewModel::class.java)
            deviceLevel = DeviceInfo.getLevel(applicationContext)

            adapter = PageAdapter(FragmentHolder(this@RecyclerViewReader)).apply {
                setHasStableIds(true)
            }

            recyclerView = ViewerRecyclerView(this).apply {
                // While scrolling is being computed, the first reading-break page in the visible
                // range is destroyed and the scan stops there.
                setComputeScrollRunnable(Runnable {
                    if (pages.pages.isNotEmpty()) {
                        val startPosition = this@RecyclerViewReader.layoutManager.findFirstVisibleItemPosition()
                        val endPosition = this@RecyclerViewReader.layoutManager.findLastVisibleItemPosition()

                        if (startPosition == -1 || endPosition == -1) {
                            return@Runnable
                        }

                        if (startPosition > endPosition) {
                            return@Runnable
                        }

                        var index = startPosition
                        while (true) {
                            (findViewHolderForAdapterPosition(index) as? PageAdapter.PageViewHolder)?.run {
                                (itemView as PageView<*, *>).run {
                                    if (this is ReadingBreakPageView) {
                                        onPageDestroyed()
                                        return@Runnable
                                    }
                                }
                            }

                            if (index == endPosition) {
                                break
                            }

                            index++
                        }
                    }
                })
            }

            // The runnable above reads `layoutManager` only when it runs, so assigning it here,
            // after the runnable is built, is in time.
            layoutManager = createLayoutManager(this)

            (activity as? ViewerActivity)?.let {
                recyclerView.setInOutImageView(it.findViewById<AnimatedImageView>(R.id.animateOutId))
            }

            recyclerView.run {
                setGestureListener(gestureListener)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // With no item animator, changes applied by `DataChange` show at once.
                itemAnimator = null
                // Inside `run` the bare name is the RecyclerView's own property, so the reader's
                // manager is named with `this@RecyclerViewReader`.
                layoutManager = this@RecyclerViewReader.layoutManager
                adapter = this@RecyclerViewReader.adapter
                setViewModel(viewModel)
                setOnScrollingRunnable(Runnable {
                    (activity as? ViewerActivity)?.showReadingBreak()
                })

                addOnScrollListener(scrollListener)

                // Keeps `currentPage` in step with the page at the visible centre; `!!` throws if
                // `isSelectionMode` has no value yet.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)

                        if (!viewModel.isSelectionMode.value!!) {
                            // Update page number
                            val currentPageIndex = this@RecyclerViewReader.layoutManager.findVisiblePosition(recyclerView.width, recyclerView.height)
                            val isInvalidPosition = currentPageIndex == RecyclerView.NO_POSITION
                            if (isInvalidPosition) {
                                logger.info("invalid index item. no need refresh page")
                                return
                            }

                            // `getOrNull` skips an index past the end of `pages`, and an equal
                            // page is not set again.
                            pages.pages.getOrNull(currentPageIndex)?.let {
                                if (viewModel.currentPage.value != it) {
                                    viewModel.currentPage.value = it
                                }
                            }
                        }
                    }
                })
            }

            recyclerView.adapter = adapter
            return recyclerView
        }
        return null
    }

    /**
     * Runs only while a view exists. The work is posted, so it runs after the current layout pass.
     */
    override fun refreshLayout() {
        if (null != view) {
            recyclerView.post {
                pages.let { mutablePages ->
                    adapter.pages.let {
                        // An empty adapter gets an INIT change with every page at offset 0.
                        if (0 == it.size) {
                            DataChange().let {
                                it.type = ChangeType.INIT
                                it.offset = 0
                                it.items.addAll(mutablePages.pages)
                                it.apply(recyclerView, adapter.pages, adapter)
                            }
                        } else {
                            // Queued actions are replayed in order. With none queued, a size
                            // mismatch (e.g. adapter 10, pages 12) triggers a full INIT, and equal
                            // sizes change nothing.
                            if (mutablePages.actions.isNotEmpty()) {
                                mutablePages.actions.forEach {
                                    it.apply(recyclerView, adapter.pages, adapter)
                                }
                            } else if (it.size != mutablePages.pages.size) {
                                DataChange().let {
                                    it.type = ChangeType.INIT
                                    it.offset = 0
                                    it.items.addAll(mutablePages.pages)
                                    it.apply(recyclerView, adapter.pages, adapter)
                                }
                            }
                        }
                        // The queue is cleared in every branch, so each action is applied once.
                        mutablePages.actions.clear()
                    }
                }
            }
        }
    }

    /**
     * Empties the adapter before the subclass loads new data.
     */
    override fun onPrepare() {
        super.onPrepare()

        adapter.run {
            adapter.pages.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shared with `ShowPageRunnable` for its timeout; `Handler()` binds to the looper of the
     * thread that builds the fragment.
     */
    internal val handler = Handler()

    /**
     * An index outside `getPages()` is ignored.
     */
    override fun onPageSelected(position: Int) {
        if (position < 0 || position > getPages().size - 1) {
            return
        }

        // The page is looked up again when the jump runs: pages put in front of it meanwhile (the
        // previous chapter's loading page) shift its index.
        val page = getPages()[position]
        recyclerView.post {
            val position = getPages().indexOf(page)
            // The range listener is off during the jump and is added back on both exits of the
            // inner post.
            recyclerView.removeOnScrollListener(scrollListener)

            // Position 0 is placed with a 1 pixel offset; every other position is placed at offset
            // 0.
            layoutManager.scrollToPositionWithOffset(position, if (position == 0) 1 else 0)

            // Posted again so that the visible positions are read after the jump has been laid
            // out.
            recyclerView.post {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val endVisibleItem = layoutManager.findLastVisibleItemPosition()
                val currentPosition = layoutManager.findVisiblePosition(recyclerView.width, recyclerView.height)

                if (firstVisibleItem == RecyclerView.NO_POSITION ||
                        endVisibleItem == RecyclerView.NO_POSITION ||
                        currentPosition == RecyclerView.NO_POSITION) {
                    logger.info("invalid index item. no need refresh page")
                    recyclerView.addOnScrollListener(scrollListener)
                    return@post
                }

                // A jump is reported with `scrollReady` and manual scrolling both false.
                onVisibleIndexesChanged(firstVisibleItem, endVisibleItem, currentPosition, false, false)
                recyclerView.addOnScrollListener(scrollListener)

                // Update page number
                if (!viewModel.isSelectionMode.value!!) {
                    pages.pages.getOrNull(currentPosition)?.let {
                        if (viewModel.currentPage.value != it) {
                            viewModel.currentPage.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the scroll as manual before starting it, so the listeners see it as user scrolling.
     */
    fun smoothScrollBy(dx: Int, dy: Int) {
        isManualScrolling = true
        recyclerView.smoothScrollBy(dx, dy)
    }

    /**
     * False while the scroll started by `onViewAttached` runs; its one-shot listener sets it back
     * at the next idle.
     */
    private var scrollReady = true

    /**
     * Acts only when the list is idle. A horizontal layout turns to the next page; a vertical one
     * scrolls past the bottom of `currentView`.
     */
    override fun onViewAttached(currentView: View) {
        if (RecyclerView.SCROLL_STATE_IDLE == recyclerView.scrollState) {
            isManualScrolling = true
            scrollReady = false

            // One-shot listener: at the first idle it removes itself and clears the `scrollReady`
            // block.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            recyclerView.removeOnScrollListener(this)
                            scrollReady = true
                        }
                    }
                }
            })


            if (RecyclerView.HORIZONTAL == layoutManager.orientation) {
                nextPage()
            } else {
                // The position we wnt to scroll is the bottom of view.
                val bottomDecorationHeight = layoutManager.getBottomDecorationHeight(currentView)
                val location = IntArray(2)
                currentView.getLocationOnScreen(location)
                // Height plus screen top plus bottom decoration, e.g. 800 + 200 + 20 = 1020 px
                // scrolled.
                val distanceY = currentView.height + location[1] + bottomDecorationHeight
                isManualScrolling = true
                recyclerView.smoothScrollBy(0, distanceY)
            }

        }
    }


    open fun onPrevChapterLoaded(prevChapter: Chapter2) {
    }

    /**
     * Scans up to 6 positions from the first visible one for an image page whose scale is not 1.
     * If none is found, the last view looked up, at start + 5, is used; the tap is simulated only
     * if the chosen view is an `ImagePageView`.
     */
    override fun onRelease() {
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        if (RecyclerView.NO_POSITION == startPosition) {
            return
        }

        var currentPosition = startPosition
        // The loop overwrites this lookup in its first pass. Because of the post-increment, a
        // start of 4 checks positions 4 to 9.
        var currentView = layoutManager.findViewByPosition(currentPosition)
        while (currentPosition - startPosition < 6) {
            currentView = layoutManager.findViewByPosition(currentPosition++)
            // The cast to `ScaledPage` throws if an image page holds any other page type.
            if (currentView is ImagePageView && (currentView.page as ScaledPage).scale != 1F) {
                break
            }
        }
        (currentView as? ImagePageView)?.run {
            imageView.simulateTap()
        }
    }

    /**
     * Clears the drawables of bound holders and recycles them, then empties the list before the
     * base class tears down.
     */
    override fun onDestroyView() {
        adapter.boundHolders.forEach {
            with(it.pageView) {
                setDrawable(null)
                recycle()
            }
        }
        adapter.boundHolders.clear()

        super.onDestroyView()
    }

    abstract fun getViewerSettings(): RxViewerSettings.ReadingMode?

    companion object {
        private val logger = Logger.createLogger().tag("ReaderView").reset()
    }
}
