/*
 * Binding for a FrameLayout that holds an icon TextView and a badge TextView. It finds both by id,
 * passes them to AbstractMoreBadgeBinding and keeps the root itself. Because the layout binds no
 * variables, the flag methods only track whether the first bind is pending.
 */
package zalsavel;

import android.view.View;

public final class MoreBadgeBinding extends AbstractMoreBadgeBinding {

    // views
    private final android.widget.FrameLayout rootLayout;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the icon and slot 2 the badge; slot 0 is the root.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.more_icon, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.more_badge, 2);
    }

    private long mDirtyFlags = -1L;

    public MoreBadgeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MoreBadgeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the badge first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
                ,(android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
                );
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Registers this binding on the root for DataBindingUtil lookups.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Queues the first bind through requestRebind.
        invalidateAll();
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
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the bind, since there is nothing to set on the views.
            mDirtyFlags = 0;
        }
    }
}
