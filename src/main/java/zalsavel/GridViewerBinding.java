/*
 * Binds a grid viewer layout made of a root FrameLayout, a RecyclerView and an overlay button,
 * resolved through mapBindings into a three-slot array. There are no layout variables, so the
 * class tracks a single dirty bit that the constructor and invalidateAll set and executeBindings
 * clears.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.view.View;

public final class GridViewerBinding extends OverlayRecyclerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rvGrid and bottomGrid take slots 1 and 2. The root FrameLayout is slot 0 and is kept in a
     * private field here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.rvGrid, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.bottomGrid, 2);
    }

    private final android.widget.FrameLayout rootLayout;

    public GridViewerBinding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridViewerBinding(DataBindingComponent pComponent,
                              View pRoot, Object[] pView) {
        // The casts show that slot 2 holds the OverlayButton and slot 1 the RecyclerView. Keep
        // them aligned with the parent's parameter order when the layout changes.
        super(pComponent, pRoot, 0, (com.zalsavel.mangarock.android.common_ui.component.OverlayButton) pView[2],
                (android.support.v7.widget.RecyclerView) pView[1]);
        this.rootLayout = (android.widget.FrameLayout) pView[0];
        this.rootLayout.setTag(null);
        pRoot.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
