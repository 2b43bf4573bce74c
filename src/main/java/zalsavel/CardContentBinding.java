/*
 * Binds a card layout that has no variables. The constructor locates the root card and five child
 * views and hands the children to the base fields; after that there is nothing to keep updated.
 * invalidateAll only raises a pending flag, which executeBindings clears, and onFieldChange
 * ignores every change because nothing is registered.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class CardContentBinding extends CardContentBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each layout id maps to its slot in the array that mapBindings fills, and slot 0 is the
        // root.
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.backgroundId, 1);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.dividerId, 2);
        viewsWithIds.put(io.presage.R.id.image, 3);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.bottomDescription, 4);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subTitle, 5);
    }

    private long dirtyFlags = -1L;
    private final MaterialCardView mboundView0;

    public CardContentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes,
                viewsWithIds));
    }

    private CardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach fields by id: backgroundId goes to backgroundView, bottomDescription to
        // bottomFrame, dividerId to dividerView, subTitle to subTitleText, and slot 3 to
        // imageView.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (FrameLayout) bindings[4]
            , (View) bindings[2]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[5]
        );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 is the only bit, and hasPendingBindings stays true until executeBindings
                // clears it.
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
