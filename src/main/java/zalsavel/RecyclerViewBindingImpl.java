/*
 * Binds a layout whose root view is itself a RecyclerView and hands it to the base class as the
 * only view. With nothing to bind, mDirtyFlags only tracks whether a rebind was requested:
 * construction and invalidateAll set it, and executeBindings clears it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class RecyclerViewBindingImpl
        extends RecyclerViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    private long mDirtyFlags = -1L;

    public RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id table is needed because the single collected view is the root, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) os[0]
        );
        this.mRecyclerView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (RecyclerViewBindingImpl.this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until the
            // scheduled pass clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (RecyclerViewBindingImpl.this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeLocalFieldId = false;
        return fieldChangeLocalFieldId;
    }
}
