/*
 * Data binding for the source item layout, which declares no variables. It wires the icon, title,
 * detail and learn-more views into fields and tracks whether a bind is pending.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SourceItemBinding extends ViewerInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings: the four ids take slots 1 to 4, and slot 0 holds the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sourceIcon, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.titleId, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.detailId, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.learn_more, 4);
    }

    public SourceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SourceItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Views are passed in the base class's order: detail, learn more, icon, title; learn_more
        // sits in slot 4 and is the second view argument.
        super(bindingComponent, root, 0, (TextView) objArr[3], (TextView) objArr[4], (ImageView) objArr[1], (TextView) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Lets the binding be recovered from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flag set by the
            // constructor or invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so no change requests a rebind.
        return false;
    }
}
