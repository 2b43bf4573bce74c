/*
 * Spaces the items of a download grid. The constructor reads the spacing and the minimum item
 * width from resources, the screen width from display metrics and the layout direction from the
 * app-wide component, then updateColumnWidth picks columnWidth. getItemOffsets divides the screen
 * width by that width to get a column count and shares the spacing between neighbouring columns.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class GridSpacingDecoration3 extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgePadding;
    public int columnWidth;
    public int screenWidth;
    private int minItemWidth;
    private boolean isRtl;
    public Context context;
    public GridSpacingDecoration3(Context context) {
        this.context = context;
        spacing = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_8dp);
        edgePadding = 0;
        minItemWidth = context.getResources().getDimensionPixelOffset(R.dimen.thumb_item_estimate_width);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // check if the current language is right to left
        isRtl = AppComponentHolder2.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        updateColumnWidth();
    }
    public void updateColumnWidth() {
        // Trace with screenWidth 1080, minItemWidth 300 and spacing 24: the bound is 1079/300+1=4,
        // and the widths for 1 to 4 columns are 1080, 528, 344 and 252. Because 252 falls below
        // 300, columnWidth becomes 300. If no width falls below the minimum, the last computed
        // width stays.
        int columnCount = (screenWidth - 1) / minItemWidth + 1; // upper bound for the column count
        int width;
        for (int i = 1; i <= columnCount; i++) {
            width = (screenWidth - edgePadding - edgePadding - (i - 1) * spacing) / i;
            if (width < minItemWidth) { //Greedy
                columnWidth = minItemWidth;
                break;
            } else {
                columnWidth = width;
            }
        }
    }
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition != -1) {
            DownloadListAdapter adapter = (DownloadListAdapter)parent.getAdapter(); // get the reference to the base adapter element
            if (!adapter.isSelectableType(adapterPosition)) {
                outRect.bottom = spacing;
                final boolean isFullSpan = adapter.getItemViewType(adapterPosition) == 4 || adapter.isSelectableType(adapterPosition);
                if (!isFullSpan) {
                    int columnCount = screenWidth / columnWidth;
                    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    if (adapterPosition == spanIndex) {
                        outRect.top = spacing;
                    }
                    // With 3 columns and spacing 24, span 0 gets left 24 and right 8, span 1 gets
                    // 16 and 16, and span 2 gets 8 and 24, so each gap between cards totals 24;
                    // RTL swaps the two sides.
                    outRect.left = isRtl ? (spanIndex + 1) * spacing / columnCount : spacing - spanIndex * spacing / columnCount;
                    outRect.right = isRtl ? spacing - spanIndex * spacing / columnCount : (spanIndex + 1) * spacing / columnCount;
                }
            }
        }
    }
}
