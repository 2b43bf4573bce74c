/*
 * Connects an inflated card layout to ThumbnailCardBinding: a root card, a cover area, a cover
 * image, a gradient view and two text views. It keeps the view references but sets no values on
 * them. The constructor maps the tree into a six-slot array, hands the slots to the base class,
 * tags the root with this binding and schedules a first rebind. No variables are bound, so
 * executeBindings only clears the dirty flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class IndieCoverBindingImpl extends ThumbnailCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are views found by id. Slot 0 is not listed here and is cast to the root
        // CardView from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.coverArea, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.indie_cover, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.indie_gradient, 3);
        sViewsWithIds.put(io.presage.R.id.title, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subTitle, 5);
    }

    // dirty flag
    private  long dirtyFlags = -1;

    public IndieCoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IndieCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text views are passed as bindings[5] and then bindings[4]. Keep this pairing in
        // step with the base constructor's parameter order, because swapping them still compiles.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (AspectRatioFrameLayout) bindings[1]
            , (Thumbnail) bindings[2]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.cardView.setTag(null);
        // Storing the binding under the library's dataBinding tag lets the library look it up
        // again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only flag and means rebind everything. requestRebind then schedules
            // executeBindings instead of running it at once.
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
            // Any nonzero flag counts as pending, so this stays true from construction or
            // invalidateAll until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable variables are registered, so no field change ever asks for a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views. Clearing the flags is all that makes
            // hasPendingBindings return false again.
            this.dirtyFlags = 0;
        }
    }
}
