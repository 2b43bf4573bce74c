/*
 * Concrete data binding for a drawer layout whose root is a NestedScrollView. It maps twelve views
 * into the fields declared by DrawerBinding and holds an included sync-no-internet binding. The
 * layout has no binding expressions of its own, so invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to the included binding. mDirtyFlags only records that a
 * pass is due. The static block tells mapBindings where the include sits and which resource ids
 * fill binding slots 4 to 11.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

public final class DrawerMenuBindingImpl extends DrawerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final NestedScrollView mboundView0;

    public DrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array. Slots 0 to 3 are the root, the two containers and
        // the include; slots 4 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the static tables: for example, index 9 is divider1, passed as
        // topDivider, and index 3 is the included binding.
        super(bindingComponent, root, 1, (View) bindings[9], (View) bindings[10], (ExtraAvatar) bindings[5], (ConstraintLayout) bindings[4], (RecyclerView) bindings[11], (LinearLayout) bindings[1], (Button) bindings[8], (TextViewBaseBinding) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[6]);
        // -1 marks every bit dirty until invalidateAll below overwrites the value with 2.
        this.mDirtyFlags = -1L;
        // Clears the tag on the views that mapBindings located by tag rather than by id, meaning
        // the root and the two containers.
        this.loginContainer.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.accountContainer.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag so it can be looked
        // up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed, so it replaces any bit 1 left by setSyncStateDirty.
            this.mDirtyFlags = 2L;
        }
        this.syncNoInternetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is pending if either its own flags are set or the included binding still has
        // work.
        return this.syncNoInternetBinding.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.syncNoInternetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only slot, since DrawerBinding passes 1 to the base; any
                // other id returns false and triggers no rebind.
                return setSyncStateDirty(fieldId);
            default:
                return false;
        }
    }

    private boolean setSyncStateDirty(int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks this binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared without being read because no expression here depends on them; the
        // include then runs its own pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.syncNoInternetBinding);
    }

    static {
        String[] includeIds = {"item_sync_no_internet"};
        // The included layout fills binding index 3 and sits inside the view at index 1, hence
        // layouts[1].
        int[] includeIndexes = {3};
        int[] includeLayouts = {com.zalsavel.mangarock.android.app.R.layout.item_sync_no_internet};
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.layouts[1] = includeIds;
        sIncludes.indexes[1] = includeIndexes;
        sIncludes.layoutIds[1] = includeLayouts;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.drawer_profile_container, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.drawer_avatar, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.username, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.rock, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.manage_account_btn, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.divider1, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.divider2, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.drawer_recycler_view, 11);
    }
}
