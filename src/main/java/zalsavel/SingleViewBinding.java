/*
 * Binding for a layout whose root is a single view. With no id table and no variables, it only
 * stores that view and tracks whether the first bind is pending.
 */
package zalsavel;

import android.view.View;

public final class SingleViewBinding extends AbstractSingleViewBinding {

    // views
    private final android.view.View dividerView;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id; only the root is mapped.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit, so a bind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public SingleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1 holds just the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // The root is the only view, kept here as dividerView.
        this.dividerView = ((android.view.View) bindings[0]);
        this.dividerView.setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there is nothing to track separately.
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
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flags is the entire bind.
            mDirtyFlags = 0;
        }
    }
}
