/*
 * Binds a status card that has no variables. The constructor receives the root CardView and the
 * icon and status text views from mapBindings and passes all three to the base, so callers reach
 * them through its public fields. Nothing is observed; invalidateAll and executeBindings only set
 * and clear a pending flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

public final class SyncStatusBinding extends SyncStatusBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // syncIcon fills slot 1 and syncStatus fills slot 2; slot 0 is the root card, which
        // becomes the base field cardView.
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncIcon, 1);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncStatus, 2);
    }


    private long dirtyFlags = -1L;

    public SyncStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private SyncStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (CardView) bindings[0]
        );
        // Clears the tag on the root card once mapBindings has found it.
        this.cardView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 is the only bit; it marks a pass as pending until executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
