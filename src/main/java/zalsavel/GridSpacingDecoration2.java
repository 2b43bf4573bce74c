/*
 * Adds grid spacing around RecyclerView items from precomputed per-column left and right offsets.
 * configure fills the tables before layout. getItemOffsets then reads each item's column and span
 * through AbstractMasterAdapter to choose top, side and bottom spacing.
 */
package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {

    private volatile int columns;
    private volatile int verticalSpacing;

    /**
     * Covers up to 50 columns; a column outside the tables gets 0.
     */
    private volatile int[] leftOffsets = new int[50];
    private volatile int[] rightOffsets = new int[50];

    /**
     * columns must be at least 1. Each column's offsets add up to itemWidth minus contentWidth,
     * and the outer edges equal spacing. Example: 3 columns, width 1080 and spacing 30 give item
     * 360 and content 320. The offsets are then 30|10, 20|20 and 10|30, so every gap is 30.
     */
    public final synchronized void configure(int columns, int screenWidth, int spacing) {

        this.verticalSpacing = spacing;
        this.columns = columns;

        final int itemWidth = screenWidth / columns;
        final int sumSpacing = columns + 1;
        final int contentWidth = (screenWidth - spacing * sumSpacing) / columns;

        final int left = spacing, right = itemWidth - contentWidth - left;

        leftOffsets[0] = left;
        rightOffsets[0] = right;

        for (int i = 1; i < leftOffsets.length; i++) {
            leftOffsets[i] = Math.max(left - rightOffsets[i - 1], 0);
            rightOffsets[i] = Math.max(itemWidth - contentWidth - leftOffsets[i], 0);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // If the adapter has no item or throws, the item keeps the zero offsets set by super.
        int pos = parent.getChildLayoutPosition(view);
        AbstractMasterAdapter adapter = (AbstractMasterAdapter) parent.getAdapter();
        ListEntry is;

        try {
            is = adapter.getItem(pos);

            if (is == null) return;

        } catch (Exception e) {
            return;
        }

        final int colIdx = is.column;
        final int colSpan = is.spanSize;

        // the previous item has view type -3
        boolean afterDivider = false;

        try {
            afterDivider = adapter.getItem(pos - 1).getViewType() == -3;

        } catch (Exception ignored) {
        }

        // Every item gets top spacing unless its view type is -1; a -1 item gets it only right
        // after a -3 item.
        if (is.getViewType() != -1 || pos > 0 && afterDivider) {
            outRect.top = verticalSpacing;
        }

        // items of view type -1 get no side offsets
        if (is.getViewType() != -1) {

            boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

            final int left = colIdx >= 0 && colIdx < leftOffsets.length
                    ? leftOffsets[colIdx]
                    : 0;

            // The right offset comes from the last column the item spans.
            final int idx = colIdx + colSpan - 1;
            final int right = idx >= 0 && idx < rightOffsets.length
                    ? rightOffsets[colIdx + colSpan - 1]
                    : 0;

            // Under RTL the column offsets are mirrored.
            outRect.left = rtl ? right : left;
            outRect.right = rtl ? left : right;
        }

        final int pc = adapter.getItemCount();

        boolean isLastRow = pos >= pc - columns;

        // Walks back from the last entry over at most columns entries, stopping after the first
        // one in column 0, so only entries of the final row get bottom spacing.
        if (isLastRow) {
            for (int i = 1; i <= columns; i++) {
                ListEntry last;

                try {
                    last = adapter.getItem(pc - i);

                    if (last == null) continue;
                } catch (Exception ignored) {
                    continue;
                }

                if (last == is) {
                    outRect.bottom = verticalSpacing;
                }

                if (last.column == 0) {
                    break;
                }
            }
        }
    }
}
