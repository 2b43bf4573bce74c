/*
 * Drives a message and loading frame from two inputs: a LiveData of VisibilityState and a plain
 * Boolean loading flag. setState registers the LiveData under local id 0, so its changes set bit
 * 0x1. setLoading only stores the flag and sets 0x2, so a new flag value needs another setLoading
 * call. executeBindings takes and clears the bits, sets the message's end drawable from the flag
 * and picks which of the message, loading layout and progress bar is shown from the state. Bit 0x4
 * is the full rebind.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class MoreInfoBinding extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final FrameLayout mboundView0;
    private long dirtyFlags = -1L;

    public MoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private MoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views.
        this.messageView.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 is part of both masks below, so the first pass applies the drawable and all
                // three visibilities.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLoading(Boolean isLoading) {
        // A plain Boolean is not observed; only this call sets its bit 0x2.
        this.mIsLoading = isLoading;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void setState(MutableLiveData<VisibilityState> state) {
        // Local id 0 routes later changes of this LiveData to onFieldChange case 0.
        updateLiveDataRegistration(0, state);
        this.mState = state;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadState(fieldId);
        }
        return false;
    }
    private boolean onChangeLoadState(int fieldId) {
        // Only field id 0 sets bit 0x1; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during this pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isLoading = this.mIsLoading;
        LiveData<VisibilityState> state = this.mState;
        Drawable isLoadingDrawable = null;
        VisibilityState stateGet = null;
        int loadingVisibility = 0;
        int showVisibility = 0;
        int failVisibility = 0;
        boolean isLoadingJavaLangBooleanFalse = false;
        boolean loadStateViewSHOW = false;
        boolean loadStateViewFAIL = false;
        boolean loadStateViewLOADING = false;

        // 0x6 is a loading-flag change or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
                if (isLoading != null) {
                    // A null flag stays false, so an unset flag behaves like not loading.
                    isLoadingJavaLangBooleanFalse = isLoading;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(isLoadingJavaLangBooleanFalse) {
                            // 0x400 and 0x200 only record the branch taken in the local copy.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // the end drawable is only shown while loading
                if (isLoadingJavaLangBooleanFalse) {
                    View view = this.messageView;
                    // Context.getDrawable exists from API 21; older platforms go through
                    // Resources.getDrawable.
                    isLoadingDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            ? view.getContext()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_info_more_down)
                            : view.getResources()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_info_more_down);
                }
        }
        // 0x5 is a state change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
                if (state != null) {
                    stateGet = state.getValue();
                }

                // Each comparison is by identity on the enum constant, so a null LiveData or null
                // value makes all three false.
                loadStateViewFAIL = (stateGet) == (VisibilityState.FAIL);
                loadStateViewLOADING = (stateGet) == (VisibilityState.LOADING);
                loadStateViewSHOW = (stateGet) == (VisibilityState.SHOW);
                if((dirtyFlags & 0x5L) != 0) {
                    if(loadStateViewFAIL) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(loadStateViewLOADING) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(loadStateViewSHOW) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

            // Example: state LOADING makes the progress bar VISIBLE and the other two GONE; a null
            // state hides all three.
            loadingVisibility = ((loadStateViewLOADING) ? (View.VISIBLE) : (View.GONE));
            showVisibility = ((loadStateViewSHOW) ? (View.VISIBLE) : (View.GONE));
            failVisibility = ((loadStateViewFAIL) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                TextView view = this.messageView;
                // Below API 17 there are no relative compound drawables, so the drawable goes in
                // the right slot (index 2 of left, top, right, bottom) instead of the end slot.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isLoadingDrawable != null) {
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its intrinsic size first.
                        isLoadingDrawable.setBounds(0, 0, isLoadingDrawable.getIntrinsicWidth(),
                                isLoadingDrawable.getIntrinsicHeight());
                    }
                    // Reading the current drawables keeps the other three slots, so a null
                    // drawable clears only the right slot when not loading.
                    Drawable[] compoundDrawables = view.getCompoundDrawables();
                    view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], isLoadingDrawable,
                            compoundDrawables[3]);
                } else {
                    if (isLoadingDrawable != null) {
                        isLoadingDrawable.setBounds(0, 0, isLoadingDrawable.getIntrinsicWidth(),
                                isLoadingDrawable.getIntrinsicHeight());
                    }
                    Drawable[] compoundDrawablesRelative = view.getCompoundDrawablesRelative();
                    view.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1],
                            isLoadingDrawable, compoundDrawablesRelative[3]);
                }
        }
        // Example: FAIL shows loadingLayout and hides messageView and progressBar; SHOW shows only
        // messageView.
        if ((dirtyFlags & 0x5L) != 0) {
                this.messageView.setVisibility(showVisibility);
                this.loadingLayout.setVisibility(failVisibility);
                this.progressBar.setVisibility(loadingVisibility);
        }
    }
}
