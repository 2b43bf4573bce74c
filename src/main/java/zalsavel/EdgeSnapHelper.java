/*
 * Snaps a scrolled list so an item's leading edge lines up with the start padding, instead of the
 * centered snap of LinearSnapHelper. For LinearLayoutManager lists, findSnapView picks the target
 * from the first visible item; other managers use the parent's choice.
 * calculateDistanceToFinalSnap returns, for each scrollable axis, the offset from that item's
 * decorated start to the padded start. Orientation helpers are created on first use and reused on
 * later calls.
 */
package zalsavel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Get the distance need to scroll to make the targetView align left or top
     * @return size is 2, the first value is the distance on horizontal direction,
     *  the second is on vertical direction.
     */
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // Positive when the item starts after the padding and negative when it is partly
            // scrolled off: a start of -100 with 16 px padding gives -116.
            out[0] = horizontalHelper.getDecoratedStart(targetView)
                    - horizontalHelper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            out[1] = verticalHelper.getDecoratedStart(targetView)
                    - verticalHelper.getStartAfterPadding();
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if(layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                snapView = findPartiallyVisibleView(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                snapView = findPartiallyVisibleView(layoutManager, verticalHelper);
            }
        } else {
            snapView = super.findSnapView(layoutManager);
        }
        return snapView;
    }


    private View findPartiallyVisibleView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View xView;
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            boolean isLastItem = ((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // Returns no target when nothing is visible or the last item is fully shown, so a list
            // at its end is not pulled back.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                xView = null;
            } else {
                View child = layoutManager.findViewByPosition(firstChild);
                // Snaps to the first visible item when it ends at or past half its own size: a 300
                // px item ending at 200 snaps to itself, while one ending at 120 gives way to the
                // next item.
                if (helper.getDecoratedEnd(child) >= (helper.getDecoratedMeasurement(child) / 2)
                        && helper.getDecoratedEnd(child) > 0) {
                    xView = child;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        xView = null;
                    } else {
                        // findViewByPosition returns null when that position is not laid out.
                        xView = layoutManager.findViewByPosition(firstChild + 1);
                    }
                }
            }
        } else {
            xView = super.findSnapView(layoutManager);
        }

        return xView;
    }
}
