/*
 * Shows, in one TextView, the title of the ItemWrapper held in a ChapterListHolder's chapters
 * field. setLabel stores the holder and flags it, and onFieldChange flags a change inside
 * chapters. executeBindings re-registers on the current chapters field and copies its value's
 * title into the view. The bits of mDirtyFlags are 0x1 for a chapters change, 0x2 for a new holder
 * and 0x4 for invalidateAll.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

public final class TitleTextBindingImpl extends LabelTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    private long mDirtyFlags = -1L;

    public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is the TextView, so one collected view in slot 0 is enough.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) os[0]
        );
        this.mTextView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // 0x4 is the invalidate-all bit and falls inside the 0x7 mask in executeBindings, so the
        // first pass binds fully.
        synchronized (TitleTextBindingImpl.this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (TitleTextBindingImpl.this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String labelChaptersGetValueGetTitle = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands mid-pass sets new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChapterListHolder label = mLabel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField labelChapters;
            if (label != null) {
                labelChapters = label.chapters;
            }
            else {
                labelChapters = null;
            }
            // Observation moves to the current holder's chapters field; passing null when there is
            // no holder clears slot 0.
            updateRegistration(0, labelChapters);
            ItemWrapper labelChaptersGetValue;
            if (labelChapters != null) {
                labelChaptersGetValue = (ItemWrapper) labelChapters.get();
            }
            else {
                labelChaptersGetValue = null;
            }
            // A null holder, a null field value or a null title all end as null text, so the view
            // is given null rather than keeping the previous title.
            if (labelChaptersGetValue != null) {
                labelChaptersGetValueGetTitle = labelChaptersGetValue.title;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, labelChaptersGetValueGetTitle);
        }
    }

    @Override
    public void setLabel(ChapterListHolder label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel(fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
