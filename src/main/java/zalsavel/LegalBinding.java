/*
 * Data binding for the legal screen layout. The static table maps three view ids to slots 1 to 3,
 * and mapBindings fills a four-slot array whose slot 0 is the root CoordinatorLayout. The private
 * constructor passes slots 1 to 3 on to TextPairBinding. No variables are bound, so
 * executeBindings only clears the dirty flag and onFieldChange ignores every change.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LegalBinding extends TextPairBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor then narrows it to 1, the single invalidate-all
     * bit.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootLayout;

    static {
        viewsWithIds.put(com.mikepenz.materialize.R.id.content_layout, 1);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.privacy_policy, 2);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.terms_of_service, 3);
    }

    public LegalBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LegalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's own tag, while root.setTag below stores this binding under the
        // dataBinding id so it can be found from the view.
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind; executeBindings later resets the flag to
        // 0.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            // Any non-zero flag means a rebind is still pending.
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
