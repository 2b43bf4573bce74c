/*
 * A PagerSnapHelper that accepts only a linear, non-grid layout manager and forwards snap-distance
 * and snap-view calculations to a SnapDelegate. Only the gravity argument reaches the delegate,
 * because the public constructor always passes false and null for the other values.
 */
package zalsavel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GravityPagerSnapHelper extends PagerSnapHelper {
    private final SnapDelegate delegate;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // A null RecyclerView passes this check, which lets the helper be detached.
        // GridLayoutManager is rejected explicitly because it is a subclass of
        // LinearLayoutManager. The layout manager must already be set, since a missing one fails
        // the instanceof test and throws.
        if (recyclerView != null && (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        }
        // The delegate is told about the RecyclerView, or about null on detach, before the base
        // class attaches.
        this.delegate.onAttachedToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        Intrinsics.checkParameterIsNotNull(view, "targetView");
        return this.delegate.calculateDistanceToFinalSnap(layoutManager, view);
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        return this.delegate.findSnapView(layoutManager);
    }

    private GravityPagerSnapHelper(int gravity, boolean snapLastItem, DelegatingSnapHelper.SnapListener snapListener) {
        this.delegate = new SnapDelegate(gravity, snapLastItem, snapListener);
    }

    /**
     * Only gravity is used. snapLastItem, snapListener and flags are ignored, and the delegate always gets false
     * and null.
     */
    public GravityPagerSnapHelper(int gravity, boolean snapLastItem, DelegatingSnapHelper.SnapListener snapListener, int flags) {
        this(gravity, false, null);
    }
}
