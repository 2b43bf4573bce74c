/*
 * Builds the avatar card binding from an inflated root view. The static table maps each view id in
 * the layout to a slot in the array that mapBindings fills, and the private constructor hands
 * those slots to the base class as typed views. With no variables to bind, the dirty flag only
 * records that a rebind was requested: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports whether it is set.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class AvatarCardBindingImpl
        extends AvatarCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 of the collected array is the root layout, so the ids take slots 1 to 13. A new
        // view needs a fresh slot here and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.cardArea, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.layer1, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.layer2, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.mainContent, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fakeTop, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.infoArea, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.avatar, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.comment, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.author, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fakeBot, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.overlayId, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.otherFeedback, 13);
    }

    // views
    private final android.support.constraint.ConstraintLayout mRootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public AvatarCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 14 is one root plus the 13 mapped ids; mapBindings returns the array of
        // views that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AvatarCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Array slots are taken in the order the base constructor declares its parameters, not in
        // slot order: os[10] (author) comes first and os[1] (tvTitle) comes last.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatTextView) os[10]
                , (com.zalsavel.mangarock.android.common_ui.component.Avatar) os[8]
                , (android.widget.RelativeLayout) os[2]
                , (android.support.v7.widget.AppCompatTextView) os[9]
                , (android.view.View) os[11]
                , (android.view.View) os[6]
                , (android.support.constraint.ConstraintLayout) os[7]
                , (android.view.View) os[3]
                , (android.view.View) os[4]
                , (android.support.design.card.MaterialCardView) os[5]
                , (android.support.v7.widget.AppCompatTextView) os[13]
                , (android.view.View) os[12]
                , (android.support.v7.widget.AppCompatTextView) os[1]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) os[0];
        this.mRootLayout.setTag(null);
        // Storing the binding on the root under the library's dataBinding tag lets the library
        // find it again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marking the binding dirty before requestRebind makes hasPendingBindings report true
        // until the scheduled pass clears the flag.
        synchronized (AvatarCardBindingImpl.this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (AvatarCardBindingImpl.this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeLocalFieldId = false;
        return fieldChangeLocalFieldId;
    }
}
