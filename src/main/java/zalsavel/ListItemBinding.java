/*
 * Binds a list row whose body LinearLayout is made clickable and focusable according to an enabled
 * flag. Each setter stores its value, sets its own dirty bit, notifies observers and requests a
 * rebind. executeBindings then reads and clears the bits under the lock and applies enabled and
 * the click listener to bodyLayout, so disabling a row also removes its handler.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ListItemBinding extends ListItemBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // bodyLayout is not listed by id; it takes slot 1 and has its tag cleared at construction,
    // while these ids fill slots 2 to 6 and the root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.leftIcon, 2);
    sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 3);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvSubTitle, 4);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconRight, 5);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvRight, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout root;
  public ListItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }
  private ListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (View) bindings[5]
        , (View) bindings[2]
        , (LinearLayout) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.bodyLayout.setTag(null);
    view.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // 0x4 is the invalidate-all bit; 0x1 marks enabled as changed and 0x2 marks clickListener
        // as changed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
public final void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
}

@Override
public final void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
    return false;
}

  @Override
  public final void executeBindings() {
    boolean enabledValue = false;
    long dirtyFlags;
    synchronized(this) {
        // Copying and then clearing the flags under the lock means a setter called during binding
        // sets fresh bits and queues another rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    Boolean enabledFlag = this.enabled;
    View.OnClickListener listener = this.clickListener;
    if ((dirtyFlags & 0x7L) != 0) {
        // A null enabled leaves enabledValue false, so an unset flag binds the row as disabled.
        if (enabledFlag != null) {
            enabledValue = enabledFlag;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (enabledValue) {
                dirtyFlags = dirtyFlags | 0x10L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x8L;
            }
        }
    }
    // the click listener is only attached while the item is enabled
    if ((dirtyFlags & 0x7L) != 0) {
        if (!enabledValue) {
            listener = null;
        }
    }
    else {
        listener = null;
    }
    // Focusability depends only on enabled, so it is reapplied for the enabled bit or a full
    // rebind (0x1 | 0x4) but not when only the listener changed.
    if ((dirtyFlags & 0x5L) != 0) {
        this.bodyLayout.setFocusable(enabledValue);
    }
    // Example: setClickListener(l) with enabled TRUE leaves the flags at 0x2; listener stays l, so
    // setOnClickListener(l) and setClickable(true) run, while setFocusable is skipped because 0x2
    // & 0x5 is 0.
    if ((dirtyFlags & 0x7L) != 0) {
        View view = this.bodyLayout;
        view.setOnClickListener(listener);
        view.setClickable(enabledValue);
    }
}
}
