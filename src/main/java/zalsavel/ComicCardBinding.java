/*
 * Builds the comic card binding from an inflated view tree. A static table gives each view with an
 * id an index, mapBindings fills a 12-slot array with those views plus the root card at slot 0,
 * and the private constructor casts the slots and hands them to the base holder. The layout has no
 * variables, so the dirty flag only moves between the full-rebind bit 0x1 and zero, and
 * executeBindings just clears it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.view.View;

public final class ComicCardBinding extends ComicCardBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings builds. Slots 1 to 11 come
     * from this table and slot 0 is the root, which is why the array size passed below is 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_cover, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.vertical_guide_line, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_gradient, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_thumbnail, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_title, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.genres, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.status, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_divider, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_read_now, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_favorite, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.target_more, 11);
    }

    public ComicCardBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComicCardBinding(DataBindingComponent pComponent,
                             View pRoot, Object[] pView) {
        super(pComponent, pRoot, 0, (android.support.v7.widget.CardView) pView[0],
                (android.widget.TextView) pView[6], (android.widget.TextView) pView[7],
                (com.zalsavel.mangarock.android.common_ui.image.Thumbnail) pView[1],
                (android.view.View) pView[8], (android.widget.ImageButton) pView[10],
                (android.view.View) pView[3], (android.widget.ImageButton) pView[11],
                (android.widget.TextView) pView[9], (com.zalsavel.mangarock.android.common_ui.image.Thumbnail) pView[4],
                (android.widget.TextView) pView[5], (android.view.View) pView[2]);
        // Clears the root's layout tag so it is not read as a binding marker again. The binding is
        // then stored on the root under the library's dataBinding key, so it can be found from the
        // view.
        this.cardRoot.setTag(null);
        pRoot.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Every access to the flag happens under this lock. Setting bit 0x1 and calling
        // requestRebind makes the first pass run executeBindings.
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
        // No observable fields are registered, so no change can mark this binding dirty.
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
}
