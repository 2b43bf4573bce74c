/*
 * Sets per-item spacing in a promotion list according to each item's view type. The adapter item
 * at the child's layout position decides the offsets. Type 7 gets no offsets, type 6 gets 16dp on
 * all four sides, and every other type falls back to GridSpacingDecoration2's spacing.
 */
package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class PromotionItemDecoration extends GridSpacingDecoration2 {

    /**
     * Resolved once per decoration instance from the app context, as whole pixels.
     */
    private int itemSpacing = AppComponentHolder.instance.appComponent.getContext().getResources().getDimensionPixelOffset(R.dimen.common_16dp);

    @Override
    public final void getItemOffsets(Rect loffsets, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        AbstractMasterAdapter adapter = (AbstractMasterAdapter) parent.getAdapter();
        ListEntry item;
        // getChildLayoutPosition can return -1 for a view being removed; if the lookup throws, or
        // later yields null, the method returns without touching the Rect.
        try {
            item = adapter.getItem(position);
        } catch (Exception ignoreEx) {
            return;
        }
        if (item == null) {
            return;
        }
        switch (item.getViewType()) {
            case 7:
                loffsets.set(0, 0, 0, 0);
                break;
            case 6:
                loffsets.set(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
                break;
            default:
                super.getItemOffsets(loffsets, view, parent, state);
                break;
        }
    }
}
