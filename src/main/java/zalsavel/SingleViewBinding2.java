/*
 * Binding for a layout that is a single root view with no ids and no variables. mapBindings fills
 * a one-slot array with just the root, the root's tag is cleared and the binding is attached to
 * it. The dirty flag only switches between 1, meaning a rebind is pending, and 0 after
 * executeBindings.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.view.View;

public final class SingleViewBinding2 extends ViewerBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No child needs an id lookup, so mapBindings fills only slot 0 with the root.
        sViewsWithIds = null;
    }

    private final android.view.View rootView;

    public SingleViewBinding2(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding2(DataBindingComponent pComponent,
                               View pRoot, Object[] pView) {
        super(pComponent, pRoot, 0);
        this.rootView = (android.view.View) pView[0];
        this.rootView.setTag(null);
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
        // There is nothing to apply, so binding only acknowledges the pending request.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
