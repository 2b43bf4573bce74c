/*
 * Binds a LinearLayout containing one AppCompatTextView and hands that view to
 * AppCompatTextBaseBinding, where it is public as text. The array from mapBindings has two slots:
 * the root at index 0 and the text view at index 1. Since the layout declares no variables,
 * rebinding does nothing beyond resetting the dirty flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class MessageSyncBinding extends AppCompatTextBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.messageSync, 1);
  }
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout root;
  public MessageSyncBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private MessageSyncBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (AppCompatTextView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, so the tag is free for other uses.
    this.root.setTag(null);
    view.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // 0x1 is the only flag; it means a full rebind is outstanding.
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
