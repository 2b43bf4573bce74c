/*
 * Base for a binding whose root is a SortHeader, driven by a SearchState variable called sortInfo;
 * getSortInfo returns it and subclasses implement setSortInfo.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.SortHeader;

public abstract class SortHeaderBinding extends ViewDataBinding {

    public final SortHeader mHeader;
    protected SearchState mSortInfo;

    protected SortHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SortHeader sHeader) {
        // One observable field slot is reserved for the subclass to watch sortInfo.items.
        super(bindingComponent, root, 1);
        this.mHeader = sHeader;
    }

    public SearchState getSortInfo() {
        return mSortInfo;
    }

    public abstract void setSortInfo(SearchState sortInfo);
}
