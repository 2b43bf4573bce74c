/*
 * The concrete factory for the source list. It fills in its base class's three builders by
 * inflating a divider, checkable header or checkbox layout and wrapping the view in the matching
 * holder, so type 0 gets a DividerViewHolder, type 1 a CheckableHeaderViewHolder and type 2 a
 * SourceCheckboxViewHolder.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.screens.select_source.adapter.CheckableHeaderViewHolder;
import com.zalsavel.mangarock.android.screens.select_source.adapter.SourceCheckboxViewHolder;

public final class SourceListViewHolderFactory extends BaseSourceListViewHolderFactory {
    @Override
    protected final BaseHolder<SourceListItem> createDividerViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout parameters are resolved against it.
        return new DividerViewHolder(layoutInflater.inflate(com.zalsavel.mangarock.android.app.R.layout.item_source_divider, viewGroup, false));
    }

    @Override
    protected final BaseHolder<SourceListItem> createHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new CheckableHeaderViewHolder(layoutInflater.inflate(com.zalsavel.mangarock.android.app.R.layout.item_source_header_checkable, viewGroup, false));
    }

    @Override
    protected final BaseHolder<SourceListItem> createCheckboxViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new SourceCheckboxViewHolder(layoutInflater.inflate(com.zalsavel.mangarock.android.app.R.layout.item_source_checkbox, viewGroup, false));
    }
}
