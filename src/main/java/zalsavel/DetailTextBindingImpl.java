/*
 * Shows the text of a SearchQueryHolder's query field in a single TextView and keeps it current.
 * setDetail stores the holder and marks it dirty, and the library calls onFieldChange when the
 * observed query field changes. executeBindings then reads the flags, re-registers on the holder's
 * current query field and pushes its string to the view. The bits of mDirtyFlags are 0x1 for a
 * change inside query, 0x2 for a new holder and 0x4 for invalidateAll.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

public final class DetailTextBindingImpl extends TextViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    private long mDirtyFlags = -1L;

    public DetailTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DetailTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // The root itself is the TextView, so the array has one slot and os[0] is the view.
        super(bindingComponent, root, 1
                , (android.widget.TextView) os[0]
        );
        this.mTextView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (DetailTextBindingImpl.this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (DetailTextBindingImpl.this) {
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
        java.lang.String detailQueryGetValue1 = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchQueryHolder detail = mDetail;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField detailQuery;
            if (detail != null) {
                detailQuery = detail.query;
            }
            else {
                detailQuery = null;
            }
            // Registering slot 0 on the current query field moves observation to it, so a replaced
            // holder stops feeding changes; passing null clears the slot.
            updateRegistration(0, detailQuery);
            if (detailQuery != null) {
                detailQueryGetValue1 = (java.lang.String) detailQuery.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null holder or a null query field, the view is given null text.
            TextViewBindingAdapter.setText(this.mTextView, detailQueryGetValue1);
        }
    }

    @Override
    public void setDetail(SearchQueryHolder detail) {
        this.mDetail = detail;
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
                return onChangeDetail(fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
