/*
 * Binds a LinearLayout root with one TextView, more_version, and passes it to
 * TextViewHolderBaseBinding, which exposes it as moreVersion. The constructor collects the two
 * views with mapBindings, tags the root with this binding and schedules a rebind. No layout
 * variables exist, so executeBindings just resets the flag that hasPendingBindings reports.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MoreVersionBinding extends TextViewHolderBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is fixed here and must match the bindings[1] cast below; slot 0 is reserved for the
    // root.
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.more_version, 1);
  }
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout root;
  public MoreVersionBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private MoreVersionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (TextView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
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
    // requestRebind queues executeBindings rather than running it at once, so hasPendingBindings
    // stays true until then.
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
