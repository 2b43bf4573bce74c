/*
 * Connects an inflated card layout to SyncStatusBinding2 by mapping three slots: the root card at
 * 0 and the two id-listed views at 1 and 2. It then tags the root with this binding and requests a
 * first rebind. No values are ever bound, so executeBindings only clears the flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class SyncStatusBindingImpl extends SyncStatusBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncIcon, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncStatus, 2);
    }

    // dirty flag
    private  long dirtyFlags = -1;

    public SyncStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SyncStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is icon, status text, then root card, so bindings[0] is passed last.
        // Keep this in step with the base constructor if its parameters change.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (CardView) bindings[0]
            );
        this.rootCard.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings resets
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning the same 0x1 flag as construction makes the binding report pending work
            // again until the next pass.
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
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No variables are observed, so no field change triggers a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
