/*
 * Binds a TitleObservables item to a DownloadingFailedView, showing the item's subtitleField as
 * the error text and its titleField as the chapter name. Changes arrive through setItem, through
 * onFieldChange when an observed field changes, or through invalidateAll. Each of these only sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears the bits and
 * updates only the affected text. The bits are 1 for the subtitle field, 2 for the title field, 4
 * for the item and 8 for a full invalidate.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.download.DownloadingFailedView;

public final class DownloadingFailedBindingImpl extends DownloadingFailedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final DownloadingFailedView mboundView0;

    public DownloadingFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one view slot is mapped, the root, because there are no includes and no id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DownloadingFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (DownloadingFailedView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than or-ing it in; bit 8 is inside both update masks, so every text
            // is refreshed.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setItem(TitleObservables item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 falls in both mask 13 and mask 14, so a new item refreshes both texts and
            // re-registers both of its fields.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the slot executeBindings registers for subtitleField, and id 1 is
                // the slot for titleField.
                return onChangeError(fieldId);
            case 1:
                return onChangeChapterName(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeChapterName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        String subtitleField = null;
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TitleObservables item = this.item;
        String titleField;
        // Worked example: only the subtitle observable changed, so flags = 1; 1 & 13 = 1 refreshes
        // the error text, while 1 & 14 = 0 leaves the chapter name alone.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                ObservableField subtitleField2 = item != null ? item.subtitleField : null;
                // Moves the listener to the current item's field, or unregisters it when the item
                // or the field is null; in that case the text becomes null.
                updateRegistration(0, subtitleField2);
                subtitleField = subtitleField2 != null ? (String) subtitleField2.get() : null;
            } else {
                subtitleField = null;
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField titleField2 = item != null ? item.titleField : null;
                updateRegistration(1, titleField2);
                titleField = titleField2 != null ? (String) titleField2.get() : null;
            } else {
                titleField = null;
            }
        } else {
            titleField = null;
        }
        // A view is only touched when its mask matches, so a text that did not change keeps its
        // value instead of being set to null.
        if ((14 & dirtyFlags) != 0) {
            this.mboundView0.setTextChapterName(titleField);
        }
        if ((13 & dirtyFlags) != 0) {
            this.mboundView0.setTextError(subtitleField);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
