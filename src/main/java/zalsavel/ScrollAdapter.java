/*
 * Supplies the item count, view types, heights and section types that
 * ScrollSectionCache.computeOffsets reads for each position.
 */
package zalsavel;

public interface ScrollAdapter {

    int getItemCount();

    int getItemViewType(int position);

    int getViewHeight(int viewType);

    int getSectionType(int position);

    int getHeaderHeight();
}
