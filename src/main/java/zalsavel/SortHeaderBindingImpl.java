/*
 * Keeps a SortHeader's title, sort-by label and click handler in step with a SearchState.
 * setSortInfo stores the state and flags it, and onFieldChange flags changes to its observed items
 * field. executeBindings re-registers on that field, rebuilds the click listener only when the
 * state itself changed, and rewrites both texts from the current items value and the stored sort
 * settings. The bits of mDirtyFlags are 0x1 for an items change, 0x2 for a new state and 0x4 for
 * invalidateAll.
 */
package zalsavel;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.SortHeader;

public final class SortHeaderBindingImpl extends SortHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    private SortClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public SortHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SortHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 1
                , (com.zalsavel.mangarock.android.common_ui.component.SortHeader) os[0]
        );
        this.mHeader.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (SortHeaderBindingImpl.this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (SortHeaderBindingImpl.this) {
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
        ItemWrapper sortInfoItemsGetValue = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchState sortInfo = this.mSortInfo;
        SortClickListener sortClickListener;
        if ((dirtyFlags & 0x7L) != 0) {

            // The listener depends only on the state object, not on its items. It is therefore
            // refreshed under mask 0x6, and a pure items change (0x1) leaves the current listener
            // on the header.
            if (((dirtyFlags & 0x6L) != 0) && (sortInfo != null)) {
                SortClickListener listener;
                if (mClickListener == null) {
                    listener = new SortClickListener();
                    mClickListener = listener;
                }
                else {
                    listener = mClickListener;
                }
                listener.sortInfo = sortInfo;
                sortClickListener = sortInfo == null ? null : listener;
            }
            else {
                sortClickListener = null;
            }
            ObservableField sortInfoItems;
            if (sortInfo != null) {
                sortInfoItems = sortInfo.items;
            }
            else {
                sortInfoItems = null;
            }
            // Slot 0 is moved to the current state's items field, so later changes to it arrive
            // through onFieldChange; a null state clears the slot.
            updateRegistration(0, sortInfoItems);
            if (sortInfoItems != null) {
                sortInfoItemsGetValue = (ItemWrapper) sortInfoItems.get();
            }
        }
        else {
            sortClickListener = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This uses the same 0x6 mask as the listener build, so the header is never handed the
            // null that an items-only pass leaves in sortClickListener.
            this.mHeader.setOnSortByClickListener(sortClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SortHeader header = this.mHeader;
            // With no items value, the header texts are left as they were instead of being
            // cleared.
            if (sortInfoItemsGetValue != null) {
                // The items value must be a DownloadHeader. Its isEmptyManga flag picks which of
                // two stored sort options is read, so empty and downloaded lists keep separate
                // choices.
                RecordMarkerJ settings = AppComponentHolder.instance.appInjector.getRecordMarkerJ();
                Context context = AppComponentHolder.instance.appComponent.getContext();
                String sortByName;
                // stored sort option: 1 = last read, 2 = last modified, anything else = name
                switch (((DownloadHeader) sortInfoItemsGetValue).isEmptyManga
                        ? settings.getInt("empty-manga-sort-by-option")
                        : settings.getInt("downloaded-sort-by-option")) {
                    case 1:
                        sortByName = context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_last_read);
                        break;
                    case 2:
                        sortByName = context.getString(com.zalsavel.mangarock.android.app.R.string.download_sort_by_last_modified);
                        break;
                    default:
                        sortByName = context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_Name);
                        break;
                }
                // The chosen option name is formatted into the sort_by_prefix string; for example,
                // stored option 2 puts the last-modified text into that prefix.
                header.setSortByText(context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_prefix,
                        sortByName));
                // The wrapper's data must be an Integer holding the count; for 12, the title is
                // common_number_of_manga formatted with 12.
                int mangaCount = ((Integer) sortInfoItemsGetValue.data).intValue();
                header.setTitleText(AppComponentHolder.instance.appComponent.getContext()
                        .getString(com.zalsavel.mangarock.android.app.R.string.common_number_of_manga,
                        Integer.valueOf(mangaCount)));
            }
        }
    }

    @Override
    public void setSortInfo(SearchState sortInfo) {
        this.mSortInfo = sortInfo;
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
                return onChangeSortInfo(fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeSortInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public static final class SortClickListener
            implements android.view.View.OnClickListener {

        SearchState sortInfo;

        @Override
        public void onClick(View view) {
            SearchState clickedSortInfo = sortInfo;
            // Taps made before the state has an adapter are ignored.
            if (clickedSortInfo.adapter != null) {
                clickedSortInfo.adapter.onAction();
            }
        }
    }
}
