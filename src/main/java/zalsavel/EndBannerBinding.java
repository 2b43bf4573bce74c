/*
 * Binds a CardView banner with a message and an action button. mapBindings collects the three
 * views into an array of size 3, and the private constructor casts them, hands the two children to
 * EndBannerBaseBinding and then tags the root with this binding. With no layout variables, one
 * dirty bit marks a pending full rebind, and executeBindings only resets it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class EndBannerBinding extends EndBannerBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the bindings array: endMsg goes to bindings[1] and endAction to
    // bindings[2], while slot 0 holds the CardView root.
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.endMsg, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.endAction, 2);
  }
  /**
   * Starts with every bit set; the constructor narrows it to 0x1 before the first rebind.
   */
  private long mDirtyFlags = -1L;
  // views
  private final CardView cardView;
  public EndBannerBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private EndBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (Button) bindings[2]
        , (TextView) bindings[1]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
