/*
 * Binds a layout whose root is itself the TextView, so no child ids are mapped and the single
 * bindings slot becomes the text field of TextViewBaseBinding. There is no separate root field;
 * the root tag is cleared through text.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextBinding extends TextViewBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;
  public TextBinding(DataBindingComponent bindingComponent, View view) {
    // A count of 1 covers only bindings[0], the root TextView.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }
  private TextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (TextView) bindings[0]
        );
    // text is the root view here, so this clears the root's tag rather than a child's.
    this.text.setTag(null);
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
