/*
 * Snap helper for linear lists that snaps to the child whose center is nearest the list's center.
 * A fully visible first or last item is returned at once instead. For each orientation it creates
 * one OrientationHelper on first use and reuses it. Any other layout manager falls back to
 * LinearSnapHelper's own choice.
 */
package zalsavel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CarouselSnapHelper extends LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                snapView = findCenterView(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                snapView = findCenterView(layoutManager, verticalHelper);
            }
        } else {
            snapView = super.findSnapView(layoutManager);
        }
        return snapView;
    }

    /**
     * Returns the child closest to the center; a fully visible first or last item wins.
     */
    private static View findCenterView(
            RecyclerView.LayoutManager layoutManager,
            OrientationHelper helper
    ) {
        int childCount = layoutManager.getChildCount();
        View closestChild = null;
        // With no attached children there is nothing to snap to, so null comes back and no snap
        // target is chosen.
        if (childCount == 0) {
            return null;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llLayout = (LinearLayoutManager) layoutManager;
            // When position 0 is completely visible, the first attached child is that item, so
            // getChildAt(0) returns it without measuring distances.
            if (llLayout.findFirstCompletelyVisibleItemPosition() == 0) {
                return layoutManager.getChildAt(0);
            }
            if (llLayout.findLastCompletelyVisibleItemPosition()
                    == llLayout.getItemCount() - 1) {
                return layoutManager.findViewByPosition(llLayout.getItemCount() - 1);
            }
        }
        int center;
        // Example: start padding 16 and total space 300 give center 16 + 150 = 166. Without
        // clipToPadding the center is half the end edge, padding included.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            // Example: decorated start 100 and width 120 give child center 160, which is 6 away
            // from a center of 166.
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);
            // The comparison is strict, so on a tie the child that comes earlier in layout order
            // is kept.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
