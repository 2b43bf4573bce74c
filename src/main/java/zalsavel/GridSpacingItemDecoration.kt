/*
 * Gives grid thumbnails even horizontal gaps and a fixed top gap, and leaves the footer item with
 * no offsets. The constructor fixes columnWidth from ScreenSize.screenWidth, so ScreenSize.init
 * must run first. getItemOffsets then derives the column count from columnWidth.
 */
package zalsavel

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalsavel.mangarock.android.app.R

class GridSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelOffset(R.dimen.common_8dp)
    val topOffset = context.resources.getDimensionPixelOffset(R.dimen.common_10dp)
    private val estimatedWidth = context.resources.getDimensionPixelOffset(R.dimen.thumb_item_estimate_width)
    private var padding = 0
    var columnWidth = 0

    /**
     * With screenWidth 1080, estimatedWidth 300 and spacing 24, columnCount is 4; the widths tried
     * are 1080, 528, 344, and then 252, which is below 300, so columnWidth becomes 300.
     */
    init {
        var columnCount = (ScreenSize.screenWidth - 1) / estimatedWidth + 1

        for (i in 1..columnCount) {
            val width = (ScreenSize.screenWidth - padding * 2 - (i - 1) * spacing) / i
            if (width < estimatedWidth) {
                columnWidth = estimatedWidth
                break
            }
            columnWidth = width
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) {
            return
        }

        // Footer items get zero offsets.
        if (adapter is GridPageAdapter) {
            val page = adapter.getPage(position)
            if (page is PlaceholderPage) {
                return
            }
        }
        val columnCount = ScreenSize.screenWidth / columnWidth
        // Requires a GridLayoutManager, or this cast throws.
        var column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        outRect.top = topOffset

        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = spacing - (column * spacing) / columnCount
            outRect.left = ((column + 1) * spacing) / columnCount
        } else {
            outRect.right = ((column + 1) * spacing) / columnCount
            // With 3 columns and spacing 24, the left and right offsets are 24/8, 16/16 and 8/24,
            // so each inner gap is 24 wide, the same as each edge.
            outRect.left = spacing - (column * spacing) / columnCount
        }
    }
}
