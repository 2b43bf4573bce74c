/*
 * Grid decoration that derives an item width from the screen width, a minimum width and a fixed
 * gap. It then insets items so each column loses the same total width and rows after the first get
 * a top gap. The spanCount field holds that item width, which getItemOffsets turns back into a
 * column count, so computeSpanCount must run again after screenWidth changes.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public Context context;
    public float aspectRatio;
    public int screenWidth;
    private int spacing;
    private int padding;
    private int minItemWidth;
    private boolean isRtl;

    public GridSpacingDecoration(Context context) {
        super();
        this.context = context;
        this.spacing = this.context.getResources().getDimensionPixelOffset(R.dimen.common_4dp);
        this.padding = 0;
        this.minItemWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.common_117dp);
        this.aspectRatio = 0.66666667F;
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // A layout direction of 1 is right-to-left. It is read once here, from the app-wide
        // context rather than the one passed in.
        this.isRtl = AppComponentHolder.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == 1;
        this.computeSpanCount();
    }

    public void computeSpanCount() {
        // Keeps the item width for the most columns whose items are still at least minItemWidth wide
        int maxSpans = (this.screenWidth - 1) / this.minItemWidth + 1;
        for (int p = 1; p <= maxSpans; p++) {
            // For example, screenWidth 1080, minItemWidth 351 and spacing 12 give maxSpans 4.
            // Passes 1 to 3 yield widths 1080, 534 and 352, and pass 4 yields 261, which is under
            // the minimum, so spanCount ends at 352. If even one column is too narrow, spanCount
            // keeps its previous value.
            int ideal = (this.screenWidth - this.padding - this.padding - (p - 1) * this.spacing) / p;
            if (ideal < this.minItemWidth) {
                break;
            }
            this.spanCount = ideal;
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Spreads the spacing evenly over the columns, mirrored for right-to-left layouts
        int columns = this.screenWidth / this.spanCount;
        int forPosition = parent.getChildAdapterPosition(view);
        // A view whose adapter position is not known yet falls back to its layout position.
        if (forPosition == RecyclerView.NO_POSITION) {
            forPosition = parent.getChildLayoutPosition(view);
        }
        int position = forPosition % columns;
        // With 3 columns and spacing 12, the left/right insets by column are 0/8, 4/4 and 8/0, so
        // each column gives up 8 pixels; right-to-left swaps the two sides.
        outRect.left = this.isRtl ? this.spacing - (position + 1) * this.spacing / columns : this.spacing * position / columns;
        outRect.right = this.isRtl ?
                this.spacing * position / columns :
                this.spacing - (position + 1) * this.spacing / columns;
        if (forPosition >= columns) {
            outRect.top = this.spacing;
        }
    }

}
