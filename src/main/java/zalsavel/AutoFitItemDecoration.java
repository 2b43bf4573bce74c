/*
 * Gives every item in a RecyclerView one width, computed once from the screen width, and adds a
 * fixed gap after each item. The constructor tries column counts and keeps the widest layout that
 * still respects the minimum width. getItemOffsets then applies that width to each child's layout
 * params and puts the gap on the trailing side for the layout direction.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.common_ui.R;

/**
 * Defines dynamic properties to maximum width list item in {@link android.support.v7.widget.RecyclerView}
 */

public final class AutoFitItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int minItemWidth;
    private float spacingFactor;
    private int spacing;
    private int itemWidth;
    private int endPadding;

    /**
     * Defaults are a 96dp minimum width, room for 0.3 of an extra item, 8dp spacing and 16dp end
     * padding.
     */
    public AutoFitItemDecoration(Context context) {
        this(context, context.getResources().getDimensionPixelSize(R.dimen.common_96dp),
                0.3f, context.getResources().getDimensionPixelOffset(R.dimen.common_8dp),
                context.getResources().getDimensionPixelOffset(R.dimen.common_16dp)); // Default value
    }

    public AutoFitItemDecoration(Context context, final int minItemWidth, final float spacingFactor,
                                 final int spacing, final int endPadding) {
        this.context = context;
        this.minItemWidth = minItemWidth;
        this.spacingFactor = spacingFactor;
        this.spacing = spacing;
        this.endPadding = endPadding;
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        int maxColumnNo = screenWidth / this.minItemWidth;

        // Keeps the width for the largest column count whose item is still at least minItemWidth.
        // For example, with a 1080 px screen, min 288, spacing 24, end padding 48 and factor 0.3,
        // at most 3 columns are tried, giving widths 775, 427 and 290, so itemWidth ends at 290.
        // If even one column is too narrow, itemWidth stays 0.
        for(int i = 1; i <= maxColumnNo; i++) {
            int itemWidth = (int) ((screenWidth - (this.spacing * i) - this.endPadding) / (i + this.spacingFactor));
            if (itemWidth < this.minItemWidth) {
                break;
            }
            this.itemWidth = itemWidth;
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        // Runs on every offset pass, so any width set by the item layout is replaced.
        param.width = itemWidth;
        view.setLayoutParams(param);
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}
