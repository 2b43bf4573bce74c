/*
 * Concrete binding for the alert layout. It maps the layout's views into an array, hands the
 * wrapper, title and message views to AbstractAlertBinding, and keeps the FrameLayout root itself.
 * The layout has no bound variables, so the flag methods only track whether the first bind is
 * still pending.
 */
package zalsavel;

import android.view.View;

public final class AlertBinding extends AbstractAlertBinding {

    // views
    private final android.widget.FrameLayout rootLayout;

    /**
     * Null means this layout has no included layouts for mapBindings to handle.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is a slot in the bindings array; slot 0 is reserved for the root view.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.alertWrapper, 1);
        sViewsWithIds.put(io.presage.R.id.title, 2);
        sViewsWithIds.put(io.presage.R.id.message, 3);
    }

    private long mDirtyFlags = -1L;

    public AlertBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers the root in slot 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AlertBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters (wrapper, message, title), hence
        // slots 1, 3, 2 rather than ascending order.
        super(bindingComponent, root, 0
                ,(android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]
                );
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Tags the root so DataBindingUtil.getBinding(root) can return this instance.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this layout uses; any nonzero value means a bind is
            // pending.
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
        // No fields are observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
