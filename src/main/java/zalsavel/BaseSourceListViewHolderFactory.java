/*
 * Maps each source-list item to a view type and builds the matching holder. A SourceHeaderItem
 * becomes type 1, a SourceCheckboxItem type 2, and any other item type 0. onCreateViewHolder then
 * sends each type to one of three abstract builders that a subclass supplies.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseSourceListViewHolderFactory implements ItemViewFactory {
    @Override
    public final int getItemViewType(Object obj, int i) {
        SourceListItem sourceListItem = (SourceListItem) obj;
        // A DividerItem, or any other SourceListItem subclass, falls through to type 0 and so gets
        // a divider holder.
        return sourceListItem instanceof SourceHeaderItem ? 1 : sourceListItem instanceof SourceCheckboxItem ? 2 : 0;
    }

    @Override
    public final BaseHolder<SourceListItem> onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0:
                return createDividerViewHolder(from, viewGroup);
            case 1:
                return createHeaderViewHolder(from, viewGroup);
            case 2:
                return createCheckboxViewHolder(from, viewGroup);
            // A type outside 0 to 2 yields null rather than an exception.
            default:
                return null;
        }
    }

    protected abstract BaseHolder<SourceListItem> createCheckboxViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract BaseHolder<SourceListItem> createDividerViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract BaseHolder<SourceListItem> createHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
