package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the columns of the old grid screens; update() sets the column count,
 * the screen width and the spacing.
 */
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int columnCount = 1;
    private int spacing;

    public void update(int columnCount, int screenWidth, int spacing) {
        this.columnCount = Math.max(1, columnCount);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % columnCount;
        outRect.left = spacing - column * spacing / columnCount;
        outRect.right = (column + 1) * spacing / columnCount;
        outRect.bottom = spacing;
    }
}
