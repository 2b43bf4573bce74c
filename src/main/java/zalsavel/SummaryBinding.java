/*
 * Binds a ConstraintLayout summary screen with thirteen named child views and hands them to
 * SummaryBaseBinding. sViewsWithIds maps each view id to a slot in a fourteen-entry array,
 * mapBindings fills those slots while walking the inflated view, and the private constructor casts
 * each slot to the type the base constructor expects. The layout has no variables, so the one
 * dirty bit only marks a pending full rebind.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SummaryBinding extends SummaryBaseBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 13 are taken by these ids and slot 0 by the root, which is why mapBindings is
    // asked for 14 entries; adding a view means a new slot and a larger count.
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subTitle, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 2);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.body, 3);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_ads, 4);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_ads_icon, 5);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_ads_title, 6);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_download, 7);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_download_icon, 8);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_download_title, 9);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_sync, 10);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_sync_icon, 11);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.sum_sync_title, 12);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.scrollDownForDetail, 13);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;
  public SummaryBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
  }
  private SummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (LinearLayout) bindings[3]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[1]
        , (RelativeLayout) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The root keeps a reference to this binding under the dataBinding id so it can be recovered
    // from the view.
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
