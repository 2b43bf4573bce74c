/*
 * Extends PageLayoutManager for the vertical reader, moving already laid-out page views by pixel
 * offsets rather than running a full layout. Prefetch callbacks record the scroll direction, and
 * the next layoutPageOffsets call consumes that flag once to scroll the list up by one pixel.
 * layoutItemsAbove and layoutItemsBelow resize one anchor page and shift its neighbours in one
 * direction.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager
import com.zalsavel.mangarock.android.viewer.view.PageView
import zalsavel.BasePage
import zalsavel.PageAdapter.PageViewHolder
import zalsavel.ScaledPage

class VerticalLayoutManager(context: Context) : PageLayoutManager(context) {
    /**
     * Extra layout space above and below recycler view making it pre-load pages
     */
    @JvmField var extraSpace = 0

    /**
     * Set while prefetching downwards; the next offset layout nudges the list up by one pixel
     */
    private var needsScrollNudge = false

    /**
     * Set when the manager is attached, and used only for the one-pixel scroll nudge.
     */
    @JvmField var recyclerView: RecyclerView? = null

    init {
        isItemPrefetchEnabled = true
    }

    /**
     * Any value of zero or less falls back to a fixed 600 pixels of extra layout space.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State) = if (extraSpace > 0) extraSpace else 600

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State?, layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)

        // Only vertical, non-zero deltas change the flag: a downward delta sets it, an upward one
        // clears it, and a zero delta leaves it as it was.
        if (dy != 0 && orientation == RecyclerView.VERTICAL) {
            needsScrollNudge = dy > 0
        }
    }

    /**
     * Moves the bound page views by their assigned offsets and passes the scroll progress to them.
     * @param offsets Page & calculated offsets mapping
     * @param page Main rendering page
     * @param pageProgress Scroll progress
     * @param boundViewHolders Bound view holders
     */
    fun layoutPageOffsets(offsets: LinkedHashMap<BasePage, Int>,
                          page: BasePage,
                          pageProgress: Float,
                          boundViewHolders: List<PageViewHolder>) {

        // The nudge runs at most once per downward prefetch, because the flag is cleared right
        // after use.
        if (needsScrollNudge && orientation == RecyclerView.VERTICAL) {
            recyclerView?.scrollBy(0, -1)
            needsScrollNudge = false
        }

        boundViewHolders.forEach { holder ->
            val view = holder.itemView as? PageView<*, *>
            if (view != null) {
                // Pages missing from the offsets map get 0, so their views stay where they are.
                val top = if (offsets.containsKey(view.page)) offsets[view.page]!! else 0

                if (view.page is ScaledPage) {
                    val scaledPage = view.page as ScaledPage
                    // For scaled pages, the view height is overwritten with the page's orientation
                    // value before the view is moved.
                    view.layoutParams.height = scaledPage.orientation
                }

                val l = getDecoratedLeft(view)
                val t = getDecoratedTop(view)
                val r = getDecoratedRight(view)
                val b = getDecoratedBottom(view)
                // The view moves up by its offset. For example, an offset of 40 moves a view
                // spanning 100..500 to 60..460.
                layoutDecorated(view, l, t - top, r, b - top)
                // Every bound view gets the same progress value, and only the view showing the
                // main page gets true.
                view.onScrolled(pageProgress, view.page == page)
            }
        }
    }

    /**
     * Walks from startIndex back to index 0, and startIndex must be below visiblePages.size. The
     * anchor view gets initialHeight, and only its top moves by offset, so an offset of 30 turns
     * 100..400 into 130..400. Each view before it shifts whole by offset.
     */
    fun layoutItemsAbove(initialHeight: Int, offset: Int, startIndex: Int, visiblePages: List<PageViewHolder>) {
        for (i in startIndex downTo 0) {
            val view = visiblePages[i].itemView as? PageView<*, *>
            if (view != null) {
                val l = getDecoratedLeft(view)
                val t = getDecoratedTop(view)
                val r = getDecoratedRight(view)
                val b = getDecoratedBottom(view)

                if (i == startIndex) {
                    view.layoutParams.height = initialHeight
                    layoutDecorated(view,
                            l, t + offset, r, b)
                } else {
                    layoutDecorated(view, l, t + offset,
                            r, b + offset)
                }

                // Every view handled here gets the same fixed progress and is never marked as the
                // main page.
                view.onScrolled(-99999f, false)
            }
        }
    }

    /**
     * Walks from startIndex to the end of the list. The anchor view gets initialHeight, and only
     * its bottom is raised by offset, so an offset of 30 turns 100..400 into 100..370. Each later
     * view shifts up by offset.
     */
    fun layoutItemsBelow(initialHeight: Int, offset: Int, startIndex: Int, visiblePages: List<PageViewHolder>) {
        for (i in startIndex until visiblePages.size) {
            val view = visiblePages[i].itemView as? PageView<*, *>
            if (view != null) {
                val l = getDecoratedLeft(view)
                val t = getDecoratedTop(view)
                val r = getDecoratedRight(view)
                val b = getDecoratedBottom(view)

                if (i == startIndex) {
                    view.layoutParams.height = initialHeight
                    layoutDecorated(view,
                            l, t, r, b - offset)
                } else {
                    layoutDecorated(view, l, t - offset,
                            r, b - offset)
                }

                view.onScrolled(-99999f, false)
            }
        }
    }
}
