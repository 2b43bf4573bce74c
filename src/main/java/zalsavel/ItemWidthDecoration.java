/*
 * Gives every list item one precomputed width and a 12dp gap on its trailing side: right in
 * left-to-right layouts, left otherwise.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.common_ui.R;

public final class ItemWidthDecoration extends RecyclerView.ItemDecoration {
    public int itemWidth;
    private int spacing;
    private Context context;

    public ItemWidthDecoration(Context context, boolean matchParent) {
        this.context = context;
        spacing = this.context.getResources().getDimensionPixelOffset(R.dimen.common_12dp);
        int width;
        width = this.context.getResources().getDisplayMetrics().widthPixels;

        // Screens at least 600dp wide use 40% of the width, capped at 414dp. Narrower screens use
        // the full width minus 16dp on each side when matchParent, else 80%. For example, 1080 px
        // at 3x density counts as narrow and gives 984 or 864.
        if (width >= this.context.getResources().getDimensionPixelSize(R.dimen.common_600dp)) {
            itemWidth = Math.min(4 * width / 10, this.context.getResources().getDimensionPixelOffset(R.dimen.common_414dp));
        } else {
            if (matchParent) {
                itemWidth = width - 2 * this.context.getResources().getDimensionPixelSize(R.dimen.common_16dp);
            } else {
                itemWidth = 8 * width / 10;
            }
        }
    }

    /**
     * Uses the given pixel width unchanged.
     */
    public ItemWidthDecoration(Context context, int size) {
        this.context = context;
        spacing = this.context.getResources().getDimensionPixelOffset(R.dimen.common_12dp);
        itemWidth = size;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.width = itemWidth;
        view.setLayoutParams(param);
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}
