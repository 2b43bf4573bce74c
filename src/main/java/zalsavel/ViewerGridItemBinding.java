/*
 * Binds one grid cell of the page viewer. It compares the cell's page with the page held in a
 * LiveData to decide whether the cell is the current page, then combines that with a visibility
 * LiveData to choose the overlay background and whether the selection layout shows. Setters store
 * their value, set a dirty bit and request a rebind, and the LiveData setters also register
 * observers whose changes return through onFieldChange. The bits are 0x1 visible, 0x2 current
 * page, 0x4 alpha, 0x8 item and 0x10 full rebind.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class ViewerGridItemBinding extends ViewerOverlayBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iconViewId needs an id lookup, at slot 3. Slots 1 and 2 are tagged views without ids
     * and slot 0 is the root, which gives four slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconViewId, 3);
    }

    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.widget.RelativeLayout selectionLayout;

    public ViewerGridItemBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewerGridItemBinding(DataBindingComponent pComponent,
                                  View pRoot, Object[] pView) {
        // Slot 1 becomes overlayLayout and slot 3 becomes overlayDialog in the parent, while slot
        // 2 is kept here as the selection layout.
        super(pComponent, pRoot, 3, (android.widget.RelativeLayout) pView[1],
                (android.view.View) pView[3]);
        this.overlayLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) pView[0];
        this.rootLayout.setTag(null);
        this.selectionLayout = (android.widget.RelativeLayout) pView[2];
        this.selectionLayout.setTag(null);
        pRoot.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x10 lies inside the 0x1b mask, so the first executeBindings applies both the
            // background and the visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    public final void setItem(BasePage Item) {
        this.item = Item;
        // The item is a plain field that is not observed. A change inside the page is picked up
        // only when setItem is called again.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setVisible(MutableLiveData<Boolean> Visible) {
        // Slot 0 routes this LiveData's changes to onChangeVisible, and the registration call also
        // drops the observer on any LiveData set before.
        updateLiveDataRegistration(0, Visible);
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setItemLive(MutableLiveData<BasePage> ItemLive) {
        // Slot 1 routes changes of the current-page LiveData to onChangeItem.
        updateLiveDataRegistration(1, ItemLive);
        this.itemLive = ItemLive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setAlpha(MutableLiveData<Float> Alpha) {
        this.alpha = Alpha;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match those passed to updateLiveDataRegistration. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible(fieldId);
            case 1 :
                return onChangeItem(fieldId);
            case 2 :
                return onChangeAlpha(fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(int fieldId) {
        // For LiveData, a change is reported with field id 0, which stands for the whole value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // The current page gets the selected background unless it is visible, in which case the selection layout is hidden.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePage item = this.item;
        LiveData<Boolean> visible = this.visible;
        Boolean visibleValue = null;
        int showSelectedBackground = 0;
        BasePage itemLiveValue = null;
        LiveData<BasePage> itemLive = this.itemLive;
        boolean isCurrentItem;

        // 0x1b covers visible, current page, item and full rebind. With a null item, or a LiveData
        // holding a different page, isCurrentItem is false.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (itemLive != null) {
                itemLiveValue = itemLive.getValue();
            }
            if (item != null) {
                isCurrentItem = item.equals(itemLiveValue);
            } else {
                isCurrentItem = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (isCurrentItem) {
                    // A current page gets 0x1000, and only that bit lets the visible value be read
                    // below. Any other page gets 0x800 and skips that read.
                    dirtyFlags = 0x100L | dirtyFlags | 0x1000L;
                } else {
                    dirtyFlags = 0x80L | dirtyFlags | 0x800L;
                }
            }
        } else {
            isCurrentItem = false;
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            if (visible != null) {
                visibleValue = visible.getValue();
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // For the current page, a null or false visible value gives 1, the selected
                // background, and true gives 0.
                showSelectedBackground = (visibleValue == null ? true : !visibleValue.booleanValue()) ? 1 : 0;
            }
        } else {
            visibleValue = null;
        }
        int selectionVisibility;
        Drawable background;
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: for the current page with visible true, currentAndVisible is true and
            // showSelectedBackground is 0, giving the normal background and an invisible selection
            // layout. With visible false, the cell gets the selected background and a visible
            // selection. A non-current page gets the normal background and a visible selection.
            Boolean currentAndVisible = isCurrentItem ? (visibleValue != null && visibleValue.booleanValue()) : false;
            if (!isCurrentItem) {
                showSelectedBackground = 0;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (showSelectedBackground != 0) {
                    dirtyFlags = 0x400L | dirtyFlags;
                } else {
                    dirtyFlags = 0x200L | dirtyFlags;
                }
            }
            boolean hideSelection;
            if (currentAndVisible == null) {
                hideSelection = false;
            } else {
                hideSelection = currentAndVisible;
            }
            if (showSelectedBackground != 0) {
                View view = this.overlayLayout;
                // Context.getDrawable exists from API 21, so older devices fall back to
                // Resources.getDrawable.
                background = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext()
                        .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_selected_background)
                        : view.getResources()
                        .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_selected_background);
            } else {
                View view = this.overlayLayout;
                background = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext()
                        .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_normal_background)
                        : view.getResources()
                        .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_normal_background);
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (hideSelection) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 4 = View.INVISIBLE, 0 = View.VISIBLE
            selectionVisibility = hideSelection ? 4 : 0;
        } else {
            // These defaults are never applied, because the final step also requires a bit from
            // the 0x1b mask.
            background = null;
            selectionVisibility = 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            View view = this.overlayLayout;
            // setBackground exists from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(background);
            } else {
                view.setBackgroundDrawable(background);
            }
            this.selectionLayout.setVisibility(selectionVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
