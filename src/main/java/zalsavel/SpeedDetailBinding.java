/*
 * Binds a card layout that has no variables. mapBindings finds the root card and twelve child
 * views by id, the constructor passes the children to the base fields, and nothing is observed
 * afterwards. invalidateAll only sets a pending flag, which executeBindings clears without
 * touching any view.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class SpeedDetailBinding extends SpeedDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root card
        // and slots 1 to 12 follow this list.
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.containerId, 1);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.backgroundId, 2);
        viewsWithIds.put(io.presage.R.id.image, 3);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.contentId, 4);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fasterId, 5);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.firstSubText, 6);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.lowSpeed, 7);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.secondSubText, 8);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fasterSpeed, 9);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.dividerId, 10);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.bottomDescription, 11);
        viewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subTitle, 12);
    }

    private long dirtyFlags = -1L;
    private final MaterialCardView mboundView0;

    public SpeedDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes,
                viewsWithIds));
    }

    private SpeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach base fields by id, not in list order. For example, containerId (slot 1)
        // becomes rootLayout, bottomDescription (slot 11) becomes containerFrame, and fasterSpeed
        // (slot 9) becomes fasterSpeedLayout. A change to the id list or to this argument order
        // must keep the two in step.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (FrameLayout) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (View) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (FrameLayout) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[3]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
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
        // Nothing is registered, so no field change ever needs a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
