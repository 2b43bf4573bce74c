/*
 * Shows the reader's pages as a thumbnail grid in a RecyclerView and keeps the current page in
 * view. onCreateView inflates the binding, wires the overlay button and takes the ReaderViewModel
 * shared through the activity. onActivityCreated then builds the adapter, spacing decoration and
 * grid layout, and observes the view model. Each page lookup uses a page's index in pages as its
 * adapter position. The page lookups return null when that position has no bound holder.
 */
package com.zalsavel.mangarock.android.viewer.grid

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.BasePage
import zalsavel.ChapterScroller
import zalsavel.FastScrollerStyle
import zalsavel.AutoClearedValue
import zalsavel.FragmentHolder
import zalsavel.GridPageAdapter
import zalsavel.GridSpacingItemDecoration
import zalsavel.GridViewerBinding
import zalsavel.PlaceholderPage
import zalsavel.ScreenSize
import zalsavel.ScreenshotUtils
import zalsavel.BindingViewHolder

class GridViewer : BaseFragment() {
    var settings: RxViewerSettings.ReadingMode? = null
    lateinit var viewModel: ReaderViewModel
    private lateinit var layoutManager: GridLayoutManager
    lateinit var decoration: GridSpacingItemDecoration
    private var currentPage: BasePage? = null
    lateinit var viewHelper: ChapterScroller

    var scrollTarget: Int = -1

    /**
     * Indexes into this list are used as adapter positions by every page lookup here, so its order
     * must match the adapter's.
     */
    var pages = ArrayList<BasePage>()

    companion object

    private var binding: GridViewerBinding by AutoClearedValue(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<GridViewerBinding>(inflater, R.layout.layout_viewer_grid, container, false)
        binding.setLifecycleOwner(this)

        binding.overlayButton.setOnClickListener {
            // A click does nothing while the view model has no current page.
            viewModel.currentPage.value?.let {

                var scrollDistance: Float  // Y in pixel
                val position = pages.indexOf(it)
                val view = layoutManager.findViewByPosition(position)
                // Height of the overlay area: the adapter's pageHeight only while the adapter's
                // fragment is added, plus the decoration's top offset.
                val overlayHeight = (if (adapter.component.fragment.isAdded) adapter.pageHeight else 0) + decoration.topOffset
                // half of the screen height left below the overlay, used to center the page
                val rest = (ScreenSize.screenHeight - overlayHeight) * 0.5F
                // Without a laid-out view the distance is estimated in rows; a page missing from
                // pages gives position -1, which lands here too.
                if (view == null) {
                    // Rows to travel are the item gap divided by the column count. For example,
                    // with position 30, first visible item 6, screen width 1080 and column width
                    // 270, the column count is 4 and lineLeft is 6.0, so the scroll is 6 overlay
                    // heights minus rest.
                    val lineLeft = (position - layoutManager.findFirstCompletelyVisibleItemPosition()) * 1.0F / (ScreenSize.screenWidth / decoration.columnWidth)
                    scrollDistance = overlayHeight * lineLeft - rest
                } else {
                    val lecture = IntArray(2)
                    view.getLocationOnScreen(lecture)
                    val y = lecture[1]
                    // A positive value moves the view's top up to rest pixels from the screen top.
                    // For example, y = 1500 and rest = 600 gives a 900 pixel scroll.
                    scrollDistance = y - rest
                }
                // The listener removes itself on the first idle state, so each click hands off
                // only once. It then posts the scroll to the activity using whichever page is
                // current at that moment.
                val scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            binding.recyclerView.removeOnScrollListener(this)
                            viewModel.currentPage.value?.let { page ->
                                binding.recyclerView.post {
                                    (activity as? ViewerActivity)?.scrollToPage(page)
                                }
                            }
                        }
                    }
                }
                binding.recyclerView.addOnScrollListener(scrollListener)

                // Distances under 10 pixels are not animated; the idle handling runs directly, so
                // the listener is still removed and the activity still told.
                if (Math.abs(scrollDistance) < 10) {
                    scrollListener.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
                } else {
                    binding.recyclerView.smoothScrollBy(0, scrollDistance.toInt(), DecelerateInterpolator())
                }
            }
        }

        // This is scoped to the activity and must be set before onActivityCreated registers the
        // observers.
        viewModel = ViewModelProviders.of(activity!!).get(ReaderViewModel::class.java)

        val view = binding.recyclerView
        viewHelper = ChapterScroller(
                view,
                ContextCompat.getColor(context!!, R.color.text_secondary_dark),
                ContextCompat.getColor(context!!, R.color.text_muted_dark),
                FastScrollerStyle(
                        resources.getDimensionPixelSize(R.dimen.common_32dp),
                        resources.getDimensionPixelSize(R.dimen.common_4dp),
                        resources.getDimensionPixelSize(R.dimen.common_1dp),
                        resources.getDimensionPixelSize(R.dimen.common_3dp)
                )
        )

        return binding.root
    }

    private var adapter: GridPageAdapter by AutoClearedValue(this)

    /**
     * Each holder the adapter still tracks as bound is released before the view is torn down.
     */
    override fun onDestroyView() {
        adapter.boundHolders.forEach {
            it.release()
        }
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = GridPageAdapter(
                FragmentHolder(this)
        )
        adapter.setHasStableIds(true)

        decoration = GridSpacingItemDecoration(context!!)

        // The span count is an integer division, for example 1080 / 270 gives 4 columns.
        layoutManager = GridLayoutManager(context, ScreenSize.screenWidth / decoration.columnWidth)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Placeholder pages fill a whole row; every other page takes one cell.
            override fun getSpanSize(position: Int): Int =
                    if (adapter.getPage(position) is PlaceholderPage)
                        layoutManager.spanCount
                    else
                        1
        }

        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.addItemDecoration(decoration)
            it.adapter = adapter
        }
        binding.setLifecycleOwner(this)
        // This scrolls only when isBusy is known to be false. The isBusy observer below covers the
        // opposite order, so a page change during a busy spell is applied once busy turns false.
        viewModel.currentPage.observe(this, Observer { page ->
            viewModel.isBusy.value?.let {
                if (!it) {
                    scrollToPage(page)
                }
            }
        })
        viewModel.isBusy.observe(this, Observer {
            it?.let { busy ->
                if (busy)
                    return@Observer

                scrollToPage(viewModel.currentPage.value)
            }
        })
    }


    /**
     * This returns null when the page's position has no bound holder; the holder is assumed to be
     * a BindingViewHolder.
     */
    fun getPageRect(page: BasePage, boundToFit: Rect): Rect? {
        val index = pages.indexOf(page)
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(index) ?: return null
        return (holder as BindingViewHolder<*>).cropToAspect(boundToFit)
    }

    /**
     * This returns null when there is no bound holder or the holder has no inner view; otherwise
     * it captures that view.
     */
    fun getPageBitmap(page: BasePage): Bitmap? {
        val index = pages.indexOf(page)
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(index) ?: return null
        val view = (holder as BindingViewHolder<*>).innerView
        return if (view != null)
            ScreenshotUtils.capture(view)
        else
            null
    }

    fun scrollToPage(page: BasePage?) {
        // Null pages and the page already held in currentPage are ignored.
        if (page != null && page != currentPage) {
            val index = pages.indexOf(page)
            if (index != -1) {
                val overlayHeight = (if (adapter.component.fragment.isAdded) adapter.pageHeight else 0) + decoration.topOffset
                // The offset is half the space left under the overlay. For example, screen height
                // 1920 and overlay height 320 give 800, so the page's top sits 800 pixels from the
                // list top.
                val offset = (ScreenSize.screenHeight - overlayHeight) / 2
                layoutManager.scrollToPositionWithOffset(index, offset)
            }
        }
    }

}
