/*
 * Fades the viewer's control overlay as one unit. A single alpha LiveData is observed in slot 0,
 * and each value change or invalidation sets a dirty bit. That bit leads executeBindings to read
 * the value and apply it to the ads bar, bottom bar, overlay view and top bar. The other views are
 * located only so they can be handed to the base class.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.view.View;

public final class ViewerOverlayBinding2 extends ViewerControlBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids place untagged views in slots 5 to 13. Slots 0 to 4 hold the five tagged views whose
     * tags are cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_grid, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.overLay, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_container, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_hud_chapter_new, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_hud_chapter_count, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_webtoon_bar, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_new_trouble_shoot, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.viewer_bottom_divider, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animateOutId, 13);
    }

    public ViewerOverlayBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 14 slots: the five tagged views plus the nine found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewerOverlayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, for the alpha LiveData slot registered in setAlphaLiveData.
        super(bindingComponent, root, 1
            , (com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (com.zalsavel.mangarock.android.viewer.control.bar.ViewerAdsBar) bindings[4]
            , (com.zalsavel.mangarock.android.viewer.control.bar.ViewerBottomBar) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.zalsavel.mangarock.android.viewer.control.bar.ViewerTroubleShootBar) bindings[11]
            , (com.zalsavel.mangarock.android.viewer.control.bar.ViewerTopBar) bindings[1]
            , (com.zalsavel.mangarock.android.viewer.control.bar.ViewerWebtoonBar) bindings[10]
            );
        // Clears the binding tags on the five tagged views once they have been mapped. The views
        // found by id are left alone.
        this.rootLayout.setTag(null);
        this.adsBar.setTag(null);
        this.bottomBar.setTag(null);
        this.overlayView.setTag(null);
        this.topBar.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Starts with only invalidate-all (0x2), which is inside the 0x3 mask. The first pass
            // therefore applies an alpha even before any LiveData is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setAlphaLiveData(MutableLiveData<Float> alphaLiveData) {
        // Moves the slot-0 observer to the new LiveData, so its later value changes set bit 0x1
        // through onFieldChange.
        updateLiveDataRegistration(0, alphaLiveData);
        this.alphaLiveData = alphaLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAlphaLiveData(fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeAlphaLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change arriving after this point marks
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Float> alphaLiveData = this.alphaLiveData;
        float alphaLiveDataFloat = 0.0f;
        java.lang.Float alphaLiveDataValue = null;

        // With no LiveData or a null value the alpha is 0, which makes the four views fully
        // transparent. A value such as 0.7 is applied unchanged to all four.
        if ((dirtyFlags & 0x3L) != 0) {

                if (alphaLiveData != null) {
                    // read alphaLiveData.value
                    alphaLiveDataValue = alphaLiveData.getValue();
                }

                alphaLiveDataFloat = alphaLiveDataValue == null? 0.0f: alphaLiveDataValue;
        }
        // setAlpha needs API level 11, so older versions skip the update. The flags were still
        // cleared above, so no rebind stays pending.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 11
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                this.adsBar.setAlpha(alphaLiveDataFloat);
                this.bottomBar.setAlpha(alphaLiveDataFloat);
                this.overlayView.setAlpha(alphaLiveDataFloat);
                this.topBar.setAlpha(alphaLiveDataFloat);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alphaLiveData
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
