/*
 * Binds the error-chapter page layout to observable state, and the only thing it changes on screen
 * is the root view's alpha. Three LiveData sources (an error-visible flag, the current page and an
 * alpha) are observed in slots 0 to 2, and a plain page value is held directly. Each setter and
 * each change callback sets a bit in mDirtyFlags under synchronized(this) and asks for a rebind.
 * executeBindings later takes those bits. The visibility flag picks a branch, and a page
 * comparison then picks the alpha.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.viewer.view.ErrorChapterPageView;

public final class ErrorChapterPageBinding extends ErrorBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills is the error view; slot 0 is always the
        // layout root.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.error_view, 1);
    }
    // views
    private final ErrorChapterPageView mboundView0;

    // ====== Constructors ======

    public ErrorChapterPageBinding(DataBindingComponent bindingComponent, View root) {
        // Collects two views (the root and the error view) from the inflated tree and passes the
        // array on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ErrorChapterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the LiveData slots 0 to 2 used by the setters below.
        super(bindingComponent, root, 3
            , (ErrorView) bindings[1]
        );
        // The layout root must be an ErrorChapterPageView, otherwise this cast throws
        // ClassCastException. Its tag is cleared once mapBindings has found it.
        this.mboundView0 = (ErrorChapterPageView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // With no setter called yet, the first pass traces as: not visible (0x80), the null plain
        // page differs (0x200), and the null alpha becomes 0f, so the root gets alpha 0.
        invalidateAll();
    }

    // ====== Methods ======

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x10 falls inside the 0x1f mask, so every derived value
                // is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setErrorItemValue(BasePage errorItem) {
        // Not observed. Changes inside the object do not trigger a rebind; only calling this
        // setter again does.
        this.mErrorItemValue = errorItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setErrorVisible(MutableLiveData<Boolean> errorVisible) {
        // Slot 0 must match case 0 in onFieldChange. Registering replaces whatever slot 0 observed
        // before.
        updateLiveDataRegistration(0, errorVisible);
        this.mErrorVisible = errorVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setErrorItem(MutableLiveData<BasePage> errorItem) {
        updateLiveDataRegistration(1, errorItem);
        this.mErrorItemLive = errorItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setErrorAlpha(MutableLiveData<Float> errorAlpha) {
        updateLiveDataRegistration(2, errorAlpha);
        this.mErrorAlpha = errorAlpha;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot reports no
        // change.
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
        // Only id 0 sets the bit. Returning true tells the runtime that the binding is now dirty.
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
            // Reads and clears the bits in one locked step. A setter that runs during this pass
            // therefore sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePage errorItemValue = mErrorItemValue;
        boolean errorItemValue_Equals = false;
        MutableLiveData<Boolean> errorVisible = mErrorVisible;
        Boolean errorVisibleValue = null;
        boolean errorVisibleGetValue = false;
        MutableLiveData<BasePage> errorItemLive = mErrorItemLive;
        BasePage errorItemLiveGetValue = null;
        MutableLiveData<Float> errorAlpha = mErrorAlpha;
        Float errorAlphaGetValue = null;
        float errorAlphaGetValueFloatValue = 0f;
        // Any of the five base bits forces the visibility read, because every alpha path depends
        // on it.
        if ((dirtyFlags & 0x1fL) != 0) {
            errorVisibleValue = (errorVisible != null) ? errorVisible.getValue() : null;
            // a missing value counts as false
            errorVisibleGetValue = (errorVisibleValue != null) ? errorVisibleValue : false;
            if ((dirtyFlags & 0x1fL) != 0) {
                // Records the branch as a derived bit: 0x100 when visible, 0x80 when not. The
                // steps below test only these bits.
                if(errorVisibleGetValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            errorItemLiveGetValue = (errorItemLive != null) ? errorItemLive.getValue() : null;
            if ((dirtyFlags & 0x180L) != 0) {
                // A null plain page never counts as equal, so it behaves like a differing page.
                errorItemValue_Equals = (errorItemValue != null) ? errorItemValue.equals(errorItemLiveGetValue) : false;
                if ((dirtyFlags & 0x100L) != 0) {
                    if(errorItemValue_Equals) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if(errorItemValue_Equals) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // The alpha LiveData is read only when the pages differ (0x20 or 0x200). When they match,
        // the result is a constant. A missing alpha becomes 0f.
        if ((dirtyFlags & 0x220L) != 0) {
            errorAlphaGetValue = (errorAlpha != null) ? errorAlpha.getValue(): null;
            errorAlphaGetValueFloatValue = errorAlphaGetValue != null ? errorAlphaGetValue.floatValue() : 0f;
        }
        float mboundView0Alpha1 = 0f;
        float alpha1 = 0f;
        float mboundView0Alpha = 0f;
        if ((dirtyFlags & 0x100L) != 0) {
            // Error visible: alpha is 0 when the pages match, otherwise the LiveData alpha. For
            // example, visible with differing pages and alpha 0.4 gives 0.4.
            mboundView0Alpha1 = ((errorItemValue_Equals)) ? 0f : errorAlphaGetValueFloatValue;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Error not visible: alpha is 1 when the pages match, otherwise the LiveData alpha.
            alpha1 = ((errorItemValue_Equals)) ? 1f : errorAlphaGetValueFloatValue;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            mboundView0Alpha = ((errorVisibleGetValue) ? (mboundView0Alpha1) : alpha1);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // View.setAlpha exists only from API 11. Below that, the root keeps its current alpha.
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                        mboundView0.setAlpha(mboundView0Alpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorVisible
        flag 1 (0x2L): errorItemLive
        flag 2 (0x4L): errorAlpha
        flag 3 (0x8L): errorItemValue
        flag 4 (0x10L): all
        flag 5 (0x20L): error visible, items differ
        flag 6 (0x40L): error visible, items equal
        flag 7 (0x80L): error not visible
        flag 8 (0x100L): error visible
        flag 9 (0x200L): error not visible, items differ
        flag 10 (0x400L): error not visible, items equal
    flag mapping end*/
}
