/*
 * A LinearSnapHelper that hands snap-distance and snap-view decisions to a SnapDelegate built from
 * the gravity, snapLastItem and listener values. On attach, the delegate receives the RecyclerView
 * before the base helper wires itself up. SnapListener declares no methods.
 */
package zalsavel;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSnapHelper extends LinearSnapHelper {
    private final SnapDelegate delegate;

    public interface SnapListener {
    }

    public DelegatingSnapHelper(int gravity, boolean snapLastItem, SnapListener snapListener) {
        this.delegate = new SnapDelegate(gravity, snapLastItem, snapListener);
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // The delegate is notified before super attaches, and this includes a null argument.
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
}
