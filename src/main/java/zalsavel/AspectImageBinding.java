/*
 * Binds an aspect-ratio frame layout that holds an image view, a no-image view and a progress bar.
 * The three child views go to the base class, and the root layout is kept here. No variables or
 * observables are bound, so the only dirty state is an invalidate-all bit, which executeBindings
 * simply clears.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public final class AspectImageBinding extends ImagePageBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for mapBindings. Slot 0 is the tagged root layout, so the ids take
     * slots 1 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.imageView, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.no_image, 2);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 3);
    }
    // views
    private final com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout aspectRatioLayout;

    public AspectImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AspectImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.aspectRatioLayout = (com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout) bindings[0];
        this.aspectRatioLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones initial value so that only the invalidate-all bit is pending.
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
        // No observable is registered, so no change can ever mark this binding dirty.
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
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
