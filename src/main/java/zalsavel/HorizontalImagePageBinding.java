/*
 * Drives the alpha of a horizontal image page's root view from the error, page and alpha state
 * declared in the base class. The error container, touch image view and progress bar are looked up
 * once and handed to the base, and nothing here writes to them. Setters store a value, register
 * LiveData in slots 0 to 2 and set a dirty bit. executeBindings then turns the bits into one
 * setAlpha call. Setters, change callbacks and executeBindings share mDirtyFlags and only touch it
 * under synchronized(this).
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.viewer.interact.HorizontalTouchImageView;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;

public final class HorizontalImagePageBinding extends HorizontalImagePageBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the mapBindings array receive these three views, and slot 0 holds the
        // root.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.error_page_container, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.image_view, 2);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 3);
    }
    // views
    private final ImagePageView mboundView0;

    // ====== Constructors ======

    public HorizontalImagePageBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four views in total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HorizontalImagePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to the types the base expects. A layout with other view types
        // throws ClassCastException here.
        super(bindingComponent, root, 3
            , (View) bindings[1]
            , (HorizontalTouchImageView) bindings[2]
            , (ProgressBar) bindings[3]
        );
        // The root must be an ImagePageView. Its tag is cleared now that it has been located.
        this.mboundView0 = (ImagePageView) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the binding retrievable from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // A first pass is scheduled even if no setter runs. With everything null, it ends with
        // alpha 0 on the root.
        invalidateAll();
    }

    // ====== Methods ======

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside the 0x1f mask tested in executeBindings, so the whole alpha
                // chain is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit remains set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setPage(BasePage page) {
        // Held as a plain value, so only another call to this setter causes a rebind for it.
        this.page = page;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setError(MutableLiveData<Boolean> error) {
        // Slot 0 pairs with case 0 of onFieldChange. A new LiveData replaces the one observed
        // before.
        updateLiveDataRegistration(0, error);
        this.errorLiveData = error;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPageLiveData(MutableLiveData<BasePage> pageLiveData) {
        updateLiveDataRegistration(1, pageLiveData);
        this.pageLiveData = pageLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setAlphaLiveData(MutableLiveData<Float> alphaLiveData) {
        updateLiveDataRegistration(2, alphaLiveData);
        this.alphaLiveData = alphaLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each slot to its handler. Slots other than 0 to 2 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeError(fieldId);
            case 1 :
                return onChangePage(fieldId);
            case 2 :
                return onChangeAlpha(fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeError(int fieldId) {
        // Only id 0 marks the slot dirty and returns true, which lets the runtime schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a concurrent setter's bit lands in the next
            // pass, not this one.
            mDirtyFlags = 0;
        }
        BasePage page = this.page;
        boolean pageEquals = false;
        MutableLiveData<Boolean> errorLiveData = this.errorLiveData;
        Boolean errorLiveDataValue = null;
        boolean errorLiveDataGetValue = false;
        MutableLiveData<BasePage> pageLiveData = this.pageLiveData;
        BasePage pageLiveDataGetValue = null;
        MutableLiveData<Float> alphaLiveData = this.alphaLiveData;
        Float alphaLiveDataGetValue = null;
        float alphaLiveDataGetValueFloatValue = 0f;
        // Any base bit (0x1 to 0x10) reads the error flag, because the final alpha always depends
        // on it.
        if ((dirtyFlags & 0x1fL) != 0) {
            errorLiveDataValue = (errorLiveData != null) ? errorLiveData.getValue() : null;
            // a missing value counts as false
            errorLiveDataGetValue = (errorLiveDataValue != null) ? errorLiveDataValue : false;
            if ((dirtyFlags & 0x1fL) != 0) {
                if(errorLiveDataGetValue) {
                    // 0x100 marks the shown-error branch and 0x80 the hidden one. Exactly one of
                    // them is set whenever this block runs.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            pageLiveDataGetValue = (pageLiveData != null) ? pageLiveData.getValue() : null;
            if ((dirtyFlags & 0x180L) != 0) {
                // Compares the plain page with the LiveData page using equals. A null plain page
                // makes the result false.
                pageEquals = (page != null) ? page.equals(pageLiveDataGetValue) : false;
                if ((dirtyFlags & 0x100L) != 0) {
                    if(pageEquals) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if(pageEquals) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // The alpha is needed only when the pages differ, under either branch. A null alpha is
        // treated as 0f.
        if ((dirtyFlags & 0x220L) != 0) {
            alphaLiveDataGetValue = (alphaLiveData != null) ? alphaLiveData.getValue(): null;
            alphaLiveDataGetValueFloatValue = alphaLiveDataGetValue != null ? alphaLiveDataGetValue.floatValue() : 0f;
        }
        float mboundView0Alpha1 = 0f;
        float alpha1 = 0f;
        float mboundView0Alpha = 0f;
        if ((dirtyFlags & 0x100L) != 0) {
            // Shown error: alpha 0 for a matching page, otherwise the LiveData alpha. For example,
            // a differing page with alpha 0.7 gives 0.7.
            mboundView0Alpha1 = ((pageEquals)) ? 0f : alphaLiveDataGetValueFloatValue;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Hidden error: a matching page is fully opaque at 1, and a differing one uses the
            // LiveData alpha.
            alpha1 = ((pageEquals)) ? 1f : alphaLiveDataGetValueFloatValue;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The error flag picks between the two branch results computed above.
            mboundView0Alpha = ((errorLiveDataGetValue) ? (mboundView0Alpha1) : alpha1);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // setAlpha is available only from API 11. Earlier versions skip the update.
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                        mboundView0.setAlpha(mboundView0Alpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLiveData
        flag 1 (0x2L): pageLiveData
        flag 2 (0x4L): alphaLiveData
        flag 3 (0x8L): page
        flag 4 (0x10L): all
        flag 5 (0x20L): error shown, page differs
        flag 6 (0x40L): error shown, page equal
        flag 7 (0x80L): error not shown
        flag 8 (0x100L): error shown
        flag 9 (0x200L): error not shown, page differs
        flag 10 (0x400L): error not shown, page equal
    flag mapping end*/
}
