/*
 * Binds a layout whose root is a RelativeLayout holding a text view and a more button. The public
 * constructor has mapBindings walk the inflated view once and collect the views into an array,
 * which the private constructor casts and hands to ContentMoreBaseBinding. The layout has no
 * variables, so the dirty flag only tracks whether a full rebind is pending, and executeBindings
 * just clears it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ContentMoreBinding extends ContentMoreBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Array slots for mapBindings: slot 0 is the root, so tvContent lands in bindings[1] and
    // btnMore in bindings[2], matching the casts in the private constructor.
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvContent, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btnMore, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout root;
  public ContentMoreBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private ContentMoreBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    view.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
public final boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
    return false;
}

@Override
public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
}
}
