/*
 * Keeps one root view's background and visibility in step with three LiveData sources: a Drawable,
 * an Integer flag and a SyncStatus. Each setter registers its LiveData under a local id, stores it
 * and sets a dirty bit. Observed changes come back through onFieldChange, which sets the same bit.
 * executeBindings then takes and clears the bits under the object lock and writes only the view
 * properties whose inputs changed. The bits are 0x1 for status, 0x2 for the flag, 0x4 for the
 * background and 0x8 for a full rebind.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

public final class BackgroundStatusBinding extends BackgroundStatusBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final View mboundView0;
    /**
     * Starts with every bit set; the constructor narrows it to 0x8 before the first pass.
     */
    private long dirtyFlags = -1L;

    public BackgroundStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes,
                viewsWithIds));
    }

    private BackgroundStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.mboundView0 = (View) bindings[0];
        // Clears the tag on the root once mapBindings has located it.
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 is part of both property masks in executeBindings (0xb and 0xc), so the
                // first pass sets both the background and the visibility.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit means work is pending, including one set by an observer after the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setStatusData(MutableLiveData<SyncStatus> statusData) {
        // Registering under local id 0 routes this LiveData's later changes to onFieldChange case
        // 0, which sets bit 0x1 again.
        updateLiveDataRegistration(0, statusData);
        this.statusData = statusData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public final void setVisibilityData(MutableLiveData<Integer> visibilityData) {
        updateLiveDataRegistration(1, visibilityData);
        this.visibilityData = visibilityData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setBackgroundData(MutableLiveData<Drawable> backgroundData) {
        updateLiveDataRegistration(2, backgroundData);
        this.backgroundData = backgroundData;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in the setters; any other id
        // is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusData(fieldId);
            case 1 :
                return onChangeVisibilityData(fieldId);
            case 2 :
                return onChangeBackgroundData(fieldId);
        }
        return false;
    }
    private boolean onChangeStatusData(int fieldId) {
        // Only field id 0 sets the bit; returning true tells the caller that a rebind is needed.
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
    private boolean onChangeVisibilityData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeBackgroundData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a change that lands during this pass sets a
        // fresh bit and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<SyncStatus> statusData = this.statusData;
        MutableLiveData<Integer> visibilityData = this.visibilityData;
        int viewVisibility = 0;
        Drawable backgroundDataGet = null;
        MutableLiveData<Drawable> backgroundData = this.backgroundData;
        SyncStatus statusDataGet = null;
        Integer visibilityDataGet = null;
        boolean visibilityDataGetBooleanTrue = false;
        boolean statusNotCompleted = false;

        // 0xb is status, flag and full rebind, which are the inputs of the visibility result. The
        // flag is read even when only the status changed, because both feed the same result.
        if ((dirtyFlags & 0xbL) != 0) {
                if (visibilityData != null) {
                    visibilityDataGet = visibilityData.getValue();
                }

                // A null LiveData or null value counts as 0. For example, null gives false and
                // leaves the decision to the status.
                visibilityDataGetBooleanTrue = (visibilityDataGet == null ? 0 : visibilityDataGet) != 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (visibilityDataGetBooleanTrue) {
                            // 0x80 and 0x40 only record the branch in the local copy; 0x40 (flag
                            // off) is what allows the status read below.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // 0xc is a background change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                if (backgroundData != null) {
                    backgroundDataGet = backgroundData.getValue();
                }
        }
        // The status is read only when the flag is off, because with the flag on the view is
        // visible anyway.
        if ((dirtyFlags & 0x40L) != 0) {
                if (statusData != null) {
                    statusDataGet = statusData.getValue();
                }

                // A null status is not COMPLETED, so having no value yet keeps the view visible.
                statusNotCompleted = statusDataGet != SyncStatus.COMPLETED;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // visible when the visibility flag is set or the sync has not completed yet
                if (visibilityDataGetBooleanTrue) {
                    statusNotCompleted = true;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (statusNotCompleted) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // Example: flag 0 with status COMPLETED gives GONE; flag 3, or any other status, gives
            // VISIBLE.
            viewVisibility = statusNotCompleted ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                View view = this.mboundView0;
                // setBackground exists from API 16, and older platforms use setBackgroundDrawable;
                // a null drawable removes the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(backgroundDataGet);
                } else {
                    view.setBackgroundDrawable(backgroundDataGet);
                }
        }
        // Written only when an input of viewVisibility changed, so a change to the background
        // alone leaves visibility untouched.
        if ((dirtyFlags & 0xbL) != 0) {
                this.mboundView0.setVisibility(viewVisibility);
        }
    }
}
