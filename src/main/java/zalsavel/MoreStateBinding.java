/*
 * Binding for a RelativeLayout with a right-hand icon view and two TextViews. It maps them by id,
 * passes them to AbstractMoreStateBinding and keeps the root. With no bound variables,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one pending bit.
 */
package zalsavel;

import android.view.View;

public final class MoreStateBinding extends AbstractMoreStateBinding {

    // views
    private final android.widget.RelativeLayout rootLayout;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 hold the icon text, the right-hand view and the state text; slot 0 is the
        // root.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.more_icon, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconRight, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.more_state, 3);
    }

    private long mDirtyFlags = -1L;

    public MoreStateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root plus three id-mapped views; it must exceed the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreStateBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the right-hand view first, then icon, then state, hence slots
        // 2, 1, 3.
        super(bindingComponent, root, 0
                ,(android.view.View) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]
                );
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the root's layout tag once mapping has used it.
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the single bit this layout uses and schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero from construction, since the flags start at -1, until executeBindings
                // runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; no view values are set.
            mDirtyFlags = 0;
        }
    }
}
