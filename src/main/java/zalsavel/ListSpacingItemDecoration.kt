/*
 * Spaces list items laid out in a GridLayoutManager across totalWidth. The constructor sets
 * columnCount, and getItemOffsets divides totalWidth by it to get the per-row count it uses for
 * top gaps and horizontal offsets.
 */
package zalsavel

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalsavel.mangarock.android.app.R

class ListSpacingItemDecoration(context: Context, internal val totalWidth: Int) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelOffset(R.dimen.common_8dp)
    private val verticalSpacing = context.resources.getDimensionPixelOffset(R.dimen.common_8dp)
    private val estimateHeight = context.resources.getDimensionPixelOffset(R.dimen.list_item_estimate_height)
    private var padding = 0
    internal var columnCount = 0

    /**
     * Tries 1 to 100 divisions and keeps the first share at or below estimateHeight; with
     * totalWidth 1000, spacing 16 and estimateHeight 200, the fifth try gives 187, which is
     * stored.
     */
    init {
        for (i in 1..100) {
            val chapterHeight =
                    (totalWidth - padding * 2 - (i - 1) * spacing) / i
            if (chapterHeight <= estimateHeight) {
                columnCount = chapterHeight
                break
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) {
            return
        }

        // Continuing the example, 1000 / 187 gives 5.
        val spanSizePerColumn = totalWidth / columnCount
        val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // Positions below this count, the first row when every item takes one span, get no top
        // gap.
        if (position >= spanSizePerColumn) {
            outRect.top = verticalSpacing
        }

        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // In RTL the left and right formulas swap, so the outer gaps mirror those in LTR.
            outRect.right = spacing - (column * spacing) / spanSizePerColumn
            outRect.left = ((column + 1) * spacing) / spanSizePerColumn
        } else {
            outRect.left = spacing - (column * spacing) / spanSizePerColumn
            outRect.right = ((column + 1) * spacing) / spanSizePerColumn
        }
    }
}
