/*
 * Concrete binding for a layout with a constraint-layout root and one MangaInfoRecyclerView. The
 * public constructor maps the views, and the private one hands them to the base class and tags the
 * root with this binding. It has no bound variables or observed fields, so executeBindings only
 * clears the dirty state and sets no view properties.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class MangaInfoBinding2 extends MangaInfoBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the recycler view's id to slot 1 of the array built by mapBindings; slot 0 is not in
     * the map and is read as the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.recyclerView, 1);
    }
    private long mDirtyFlags = -1L;

    public MangaInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MangaInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
            synchronized(this) {
                    // A single bit is enough because nothing here can mark a finer part dirty; it
                    // keeps hasPendingBindings true until the next executeBindings.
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
            switch (localFieldId) {
                default :
                    return false;
            }
        }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
