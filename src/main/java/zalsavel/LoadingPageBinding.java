/*
 * Drives the alpha of a loading page view from three LiveData inputs and one plain page value.
 * Each setter stores its input, sets its own dirty bit and requests a rebind. The LiveData setters
 * also register an observer in slot 0, 1 or 2, so a later value change reaches onFieldChange and
 * sets the same bit. executeBindings takes and clears the bits under the lock, derives branch bits
 * locally, and picks the alpha from the error flag, from whether page equals the current LiveData
 * page, and from the alpha LiveData value.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.view.View;

public final class LoadingPageBinding extends ProgressPageBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress bar is found by id, at slot 1. Slot 0 is the tagged root loading view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.progress, 1);
    }
    // views
    private final com.zalsavel.mangarock.android.viewer.view.LoadingPageView loadingPageView;

    public LoadingPageBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 2 slots: the root view and the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the LiveData slots 0 to 2 that the setters
        // below register.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            );
        this.loadingPageView = (com.zalsavel.mangarock.android.viewer.view.LoadingPageView) bindings[0];
        this.loadingPageView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Starts with only the invalidate-all bit (0x10). That bit falls inside the 0x1f mask,
            // so the first executeBindings computes and applies the alpha.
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
    public final void setPage(BasePage page) {
        // page is not observed, so changes inside it are not seen. Only calling this setter again
        // marks bit 0x8 and rebinds.
        this.page = page;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setError(MutableLiveData<Boolean> errorLiveData) {
        // Moves the slot-0 observer to this LiveData, so its later value changes arrive through
        // onFieldChange case 0 and set bit 0x1.
        updateLiveDataRegistration(0, errorLiveData);
        this.errorLiveData = errorLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setPageLiveData(MutableLiveData<BasePage> pageLiveData) {
        updateLiveDataRegistration(1, pageLiveData);
        this.pageLiveData = pageLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setAlphaLiveData(MutableLiveData<Float> alphaLiveData) {
        updateLiveDataRegistration(2, alphaLiveData);
        this.alphaLiveData = alphaLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for errorLiveData, 1 for
        // pageLiveData and 2 for alphaLiveData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleLiveData(fieldId);
            case 1 :
                return onChangeChapterLiveData(fieldId);
            case 2 :
                return onChangeAlphaLiveData(fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeVisibleLiveData(int fieldId) {
        // Returning true tells the caller a rebind is needed. Any other field id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChapterLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass
        // therefore marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePage page = this.page;
        boolean pageError = false;
        MutableLiveData<Boolean> errorLiveData = this.errorLiveData;
        MutableLiveData<BasePage> pageLiveData = this.pageLiveData;
        java.lang.Boolean errorLiveDataBoolean = null;
        float alphaLiveDataFloat = 0.0f;
        BasePage pageLiveDataValue = null;
        boolean pageLiveDataValuePageBoolean = false;
        MutableLiveData<Float> alphaLiveData = this.alphaLiveData;
        java.lang.Float alphaLiveDataValue = null;

        // Any of the five input bits leads to a full recompute. A missing LiveData or a null value
        // counts as no error.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (errorLiveData != null) {
                    // read errorLiveData.value
                    errorLiveDataBoolean = errorLiveData.getValue();
                }

                pageError = errorLiveDataBoolean == null? false: errorLiveDataBoolean;
            if((dirtyFlags & 0x1fL) != 0) {
                if(pageError) {
                        // The branch bits 0x100 (error) and 0x80 (no error) exist only in this
                        // local copy. They select which alpha expression is evaluated below.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // One of 0x180 is set whenever the block above ran, so the page comparison is made
        // whenever any input is dirty. If page is null, the match is false.
        if ((dirtyFlags & 0x180L) != 0) {

                if (pageLiveData != null) {
                    // read pageLiveData.value
                    pageLiveDataValue = pageLiveData.getValue();
                }


                if (page != null) {
                    // read page.equals(pageLiveDataValue)
                    pageLiveDataValuePageBoolean = page.equals(pageLiveDataValue);
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(pageLiveDataValuePageBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(pageLiveDataValuePageBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The alpha LiveData is read only in the non-matching cases (0x20 or 0x200), because a
        // matching page fixes the alpha at 0 or 1. A null value reads as 0.
        if ((dirtyFlags & 0x220L) != 0) {

                if (alphaLiveData != null) {
                    // read alphaLiveData.value
                    alphaLiveDataValue = alphaLiveData.getValue();
                }

                alphaLiveDataFloat = alphaLiveDataValue == null? 0.0f: alphaLiveDataValue;
        }
        float loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveDataLoadingPageViewAlpha0f = 0.0f;
        float loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveData = 0.0f;
        float loadingPageViewViewerAlphaLiveDataLoadingPageViewAlpha = 0.0f;

        if ((dirtyFlags & 0x100L) != 0) {
                loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveDataLoadingPageViewAlpha0f = (pageLiveDataValuePageBoolean) ? 0.0f : alphaLiveDataFloat;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveData = (pageLiveDataValuePageBoolean) ? 1f : alphaLiveDataFloat;
        }

        if ((dirtyFlags & 0x1fL) != 0) {

                // Examples: error true with a matching page gives 0, and error false with a
                // matching page gives 1. A non-matching page applies the alpha value, say 0.4,
                // whatever the error state.
                loadingPageViewViewerAlphaLiveDataLoadingPageViewAlpha = (pageError)? loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveDataLoadingPageViewAlpha0f: loadingPageViewViewerAlphaLiveDataLoadingPageViewAlphaPageValuePageBooleanViewerAlphaLiveData;
        }
        // The view is written only when an input bit was dirty, and setAlpha is called only on API
        // level 11 or higher.
        if ((dirtyFlags & 0x1fL) != 0) {
            // api target 11
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                this.loadingPageView.setAlpha(loadingPageViewViewerAlphaLiveDataLoadingPageViewAlpha);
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
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): pageError and not page.equals(pageLiveDataValue)
        flag 6 (0x40L): pageError and page.equals(pageLiveDataValue)
        flag 7 (0x80L): not pageError
        flag 8 (0x100L): pageError
        flag 9 (0x200L): not pageError and not page.equals(pageLiveDataValue)
        flag 10 (0x400L): not pageError and page.equals(pageLiveDataValue)
    flag mapping end*/
}
