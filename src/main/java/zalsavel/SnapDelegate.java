package zalsavel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snap logic shared by the gravity snap helpers: a page snaps to the START, END, TOP or BOTTOM
 * edge of the list. START and END follow the view's layout direction (swapped under RTL).
 */
public final class SnapDelegate {
    private final int gravity;
    private final boolean snapLastItem;
    private boolean isRtl;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public SnapDelegate(int gravity, boolean snapLastItem, DelegatingSnapHelper.SnapListener snapListener) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            isRtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = horizontal(layoutManager);
            boolean toStart = (gravity == Gravity.START) != isRtl;
            out[0] = toStart ? distanceToStart(targetView, helper) : distanceToEnd(targetView, helper);
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = vertical(layoutManager);
            out[1] = gravity == Gravity.TOP ? distanceToStart(targetView, helper) : distanceToEnd(targetView, helper);
        }
        return out;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        boolean horizontal = lm.canScrollHorizontally();
        OrientationHelper helper = horizontal ? horizontal(lm) : vertical(lm);
        boolean toStart = horizontal ? (gravity == Gravity.START) != isRtl : gravity == Gravity.TOP;
        // With a reversed layout the first adapter position sits at the end edge.
        return toStart != lm.getReverseLayout() ? startView(lm, helper) : endView(lm, helper);
    }

    private int distanceToStart(View view, OrientationHelper helper) {
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View view, OrientationHelper helper) {
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /** The first visible item if at least half of it shows, else the next one. */
    private View startView(LinearLayoutManager lm, OrientationHelper helper) {
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // Unless the last item may snap, a list scrolled to its end stays where it is.
        if (!snapLastItem && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        View child = lm.findViewByPosition(first);
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        if (visible >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return lm.findViewByPosition(first + 1);
    }

    /** The last visible item if at least half of it shows, else the one before it. */
    private View endView(LinearLayoutManager lm, OrientationHelper helper) {
        int last = lm.findLastVisibleItemPosition();
        if (last == RecyclerView.NO_POSITION) {
            return null;
        }
        if (!snapLastItem && lm.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View child = lm.findViewByPosition(last);
        int visible = helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return lm.findViewByPosition(last - 1);
    }

    private OrientationHelper horizontal(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper vertical(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
