/*
 * Connects an inflated image layout to ReadingBreakImageBinding's fields without setting any
 * values on them. The constructor maps a four-slot array (the root plus three views found by id),
 * keeps the RelativeLayout root privately, tags the root with this binding and schedules one
 * rebind. That rebind's executeBindings only clears the flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakImageView;

public final class ReadingBreakImageBindingImpl extends ReadingBreakImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.imageView, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.no_image, 2);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = -1;

    public ReadingBreakImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReadingBreakImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ReadingBreakImageView) bindings[1]
            , (View) bindings[2]
            , (ProgressBar) bindings[3]
            );
        // Only slot 0 has its tag cleared. Slots 1 to 3 are located by id.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the single rebind-everything flag. hasPendingBindings reports true until
            // executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // invalidateAll sets the same flag as construction and schedules another pass that again
        // binds nothing.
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
        // No variables are observed, so every change report is ignored.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
