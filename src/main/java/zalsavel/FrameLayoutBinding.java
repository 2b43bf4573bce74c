/*
 * Binds a layout that is only a FrameLayout root with no named children, so sViewsWithIds is null
 * and mapBindings is asked for a single slot holding the root. The constructor registers this
 * binding on the view and schedules one rebind, which merely clears the dirty flag since nothing
 * is bound.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding extends FrameLayoutBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout root;
  public FrameLayoutBinding(DataBindingComponent bindingComponent, View view) {
    // A count of 1 sizes the array for bindings[0], the root FrameLayout; no other view is
    // collected.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }
  private FrameLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    // Stores this binding under the dataBinding tag id so it can be found again from the root
    // view.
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
